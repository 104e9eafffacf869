package com.ixnotec.rpc.nlu.common.v1beta1;

import java.util.Map;

/**
 * Read-only view shared by JobMessage and its builder, so callers can take either. Map accessors
 * all read the string-to-string data field.
 */
public interface JobMessageOrBuilder extends com.google.protobuf.MessageOrBuilder {

	/**
	 * <code>int32 code = 1;</code>
	 */
	int getCode();

	/**
	 * <code>string message = 2;</code>
	 */
	String getMessage();
	/**
	 * <code>string message = 2;</code>
	 */
	com.google.protobuf.ByteString
			getMessageBytes();

	/**
	 * <code>map<string, string> data = 3;</code>
	 */
	int getDataCount();
	/**
	 * <code>map<string, string> data = 3;</code>
	 */
	boolean containsData(
			String key);
	/**
	 * Use {@link #getDataMap()} instead.
	 */
	@Deprecated
	Map<String, String>
	getData();
	/**
	 * <code>map<string, string> data = 3;</code>
	 */
	Map<String, String>
	getDataMap();
	/**
	 * <code>map<string, string> data = 3;</code>
	 */

	String getDataOrDefault(
			String key,
			String defaultValue);
	/**
	 * <code>map<string, string> data = 3;</code>
	 */

	String getDataOrThrow(
			String key);
}
