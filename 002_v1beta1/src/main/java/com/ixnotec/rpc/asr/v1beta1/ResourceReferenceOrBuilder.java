package com.ixnotec.rpc.asr.v1beta1;

/**
 * <pre>
 * A reference to another resource. Optionally associated headers can be specified.
 * </pre>
 *
 * Protobuf interface {@code nuance.asr.v1beta1.ResourceReference}
 */
public interface ResourceReferenceOrBuilder extends
    // @@protoc_insertion_point(interface_extends:nuance.asr.v1beta1.ResourceReference)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * The URI of a resource (e.g. nmaid:/v1/scratchpad/aliases/MyWordset)
   * </pre>
   */
  java.lang.String getUri();
  /**
   * <pre>
   * The URI of a resource (e.g. nmaid:/v1/scratchpad/aliases/MyWordset)
   * </pre>
   */
  com.google.protobuf.ByteString
      getUriBytes();

  /**
   * <pre>
   * Optional headers
   * </pre>
   */
  int getHeadersCount();
  /**
   * <pre>
   * Optional headers
   * </pre>
   */
  boolean containsHeaders(
      java.lang.String key);
  /**
   * Use {@link #getHeadersMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
  getHeaders();
  /**
   * <pre>
   * Optional headers
   * </pre>
   */
  java.util.Map<java.lang.String, java.lang.String>
  getHeadersMap();
  /**
   * <pre>
   * Optional headers
   * </pre>
   */

  java.lang.String getHeadersOrDefault(
      java.lang.String key,
      java.lang.String defaultValue);
  /**
   * <pre>
   * Optional headers
   * </pre>
   */

  java.lang.String getHeadersOrThrow(
      java.lang.String key);
}
