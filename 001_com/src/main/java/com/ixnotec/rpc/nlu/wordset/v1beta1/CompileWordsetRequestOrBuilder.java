/*
 * Read-only accessors shared by a compile-wordset request and its builder. They cover a wordset
 * string, two optional resource references for companion and target artifacts, and two
 * string-to-string maps for metadata and client data.
 */
package com.ixnotec.rpc.nlu.wordset.v1beta1;

import com.ixnotec.rpc.nlu.common.v1beta1.ResourceReference;
import com.ixnotec.rpc.nlu.common.v1beta1.ResourceReferenceOrBuilder;

import java.util.Map;

public interface CompileWordsetRequestOrBuilder extends com.google.protobuf.MessageOrBuilder {

	String getWordset();
	com.google.protobuf.ByteString
			getWordsetBytes();

	/**
	 * Tells an unset reference apart from a set one, since the getter returns a default instance
	 * rather than null when the reference is absent.
	 */
	boolean hasCompanionArtifactReference();
	ResourceReference getCompanionArtifactReference();
	ResourceReferenceOrBuilder getCompanionArtifactReferenceOrBuilder();

	boolean hasTargetArtifactReference();
	ResourceReference getTargetArtifactReference();
	ResourceReferenceOrBuilder getTargetArtifactReferenceOrBuilder();

	int getMetadataCount();
	boolean containsMetadata(
			String key);
	/**
	 * Use {@link #getMetadataMap()} instead.
	 */
	@Deprecated
	Map<String, String>
	getMetadata();
	Map<String, String>
	getMetadataMap();

	String getMetadataOrDefault(
			String key,
			String defaultValue);

	/**
	 * Unlike getMetadataOrDefault, this has no fallback value for a missing key and throws
	 * instead.
	 */
	String getMetadataOrThrow(
			String key);

	int getClientDataCount();
	boolean containsClientData(
			String key);
	/**
	 * Use {@link #getClientDataMap()} instead.
	 */
	@Deprecated
	Map<String, String>
	getClientData();
	Map<String, String>
	getClientDataMap();

	String getClientDataOrDefault(
			String key,
			String defaultValue);

	String getClientDataOrThrow(
			String key);
}
