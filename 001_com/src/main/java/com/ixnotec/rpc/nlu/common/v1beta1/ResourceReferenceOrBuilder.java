package com.ixnotec.rpc.nlu.common.v1beta1;

/**
 * Read-only view shared by ResourceReference and its builder. Field numbers 2 and 8 are fixed on
 * the wire and must not be reused.
 */
public interface ResourceReferenceOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string uri = 2;</code>
   */
  java.lang.String getUri();
  /**
   * <code>string uri = 2;</code>
   */
  com.google.protobuf.ByteString
      getUriBytes();

  /**
   * <code>map<string, string> headers = 8;</code>
   */
  int getHeadersCount();
  /**
   * <code>map<string, string> headers = 8;</code>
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
   * <code>map<string, string> headers = 8;</code>
   */
  java.util.Map<java.lang.String, java.lang.String>
  getHeadersMap();
  /**
   * <code>map<string, string> headers = 8;</code>
   */

  java.lang.String getHeadersOrDefault(
      java.lang.String key,
      java.lang.String defaultValue);
  /**
   * <code>map<string, string> headers = 8;</code>
   */

  java.lang.String getHeadersOrThrow(
      java.lang.String key);
}
