package com.ixnotec.rpc.asr.v1beta1;

/**
 * Read access shared by GetWordsetMetadataResponse and its builder. Under protobuf map semantics,
 * getMetadataOrThrow throws IllegalArgumentException for an absent key, while getMetadataOrDefault
 * returns the supplied default. getRequestStatus returns the default Status when unset, so use
 * hasRequestStatus to tell absent from empty.
 */
public interface GetWordsetMetadataResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:nuance.asr.v1beta1.GetWordsetMetadataResponse)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * The requested metadata
   * </pre>
   */
  int getMetadataCount();
  /**
   * <pre>
   * The requested metadata
   * </pre>
   */
  boolean containsMetadata(
      java.lang.String key);
  /**
   * Use {@link #getMetadataMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
  getMetadata();
  /**
   * <pre>
   * The requested metadata
   * </pre>
   */
  java.util.Map<java.lang.String, java.lang.String>
  getMetadataMap();
  /**
   * <pre>
   * The requested metadata
   * </pre>
   */

  java.lang.String getMetadataOrDefault(
      java.lang.String key,
      java.lang.String defaultValue);
  /**
   * <pre>
   * The requested metadata
   * </pre>
   */

  java.lang.String getMetadataOrThrow(
      java.lang.String key);

  /**
   * <pre>
   * Status of the request
   * </pre>
   */
  boolean hasRequestStatus();
  /**
   * <pre>
   * Status of the request
   * </pre>
   */
  com.ixnotec.rpc.Status getRequestStatus();
  /**
   * <pre>
   * Status of the request
   * </pre>
   */
  com.ixnotec.rpc.StatusOrBuilder getRequestStatusOrBuilder();
}
