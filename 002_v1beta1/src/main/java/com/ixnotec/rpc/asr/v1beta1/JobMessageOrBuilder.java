package com.ixnotec.rpc.asr.v1beta1;

/**
 * <pre>
 * A human-readable message associated with the job.
 * </pre>
 *
 * Protobuf interface {@code nuance.asr.v1beta1.JobMessage}
 */
public interface JobMessageOrBuilder extends
    // @@protoc_insertion_point(interface_extends:nuance.asr.v1beta1.JobMessage)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * Code which can be used to programmatically identify the message type
   * </pre>
   */
  int getCode();

  /**
   * <pre>
   * Text of the message
   * </pre>
   */
  java.lang.String getMessage();
  /**
   * <pre>
   * Text of the message
   * </pre>
   */
  com.google.protobuf.ByteString
      getMessageBytes();

  /**
   * <pre>
   * Any additional information which can help the developer interpret the message
   * </pre>
   */
  int getDataCount();
  /**
   * <pre>
   * Any additional information which can help the developer interpret the message
   * </pre>
   */
  boolean containsData(
      java.lang.String key);
  /**
   * Use {@link #getDataMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
  getData();
  /**
   * <pre>
   * Any additional information which can help the developer interpret the message
   * </pre>
   */
  java.util.Map<java.lang.String, java.lang.String>
  getDataMap();
  /**
   * <pre>
   * Any additional information which can help the developer interpret the message
   * </pre>
   */

  java.lang.String getDataOrDefault(
      java.lang.String key,
      java.lang.String defaultValue);
  /**
   * <pre>
   * Any additional information which can help the developer interpret the message
   * </pre>
   */

  java.lang.String getDataOrThrow(
      java.lang.String key);
}
