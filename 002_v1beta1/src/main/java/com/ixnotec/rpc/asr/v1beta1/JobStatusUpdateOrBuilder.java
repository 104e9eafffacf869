package com.ixnotec.rpc.asr.v1beta1;

/**
 * <pre>
 * A status update for a job.
 * </pre>
 *
 * Protobuf interface {@code nuance.asr.v1beta1.JobStatusUpdate}
 */
public interface JobStatusUpdateOrBuilder extends
    // @@protoc_insertion_point(interface_extends:nuance.asr.v1beta1.JobStatusUpdate)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * The id of the job for which to get the status.
   * </pre>
   */
  java.lang.String getJobId();
  /**
   * <pre>
   * The id of the job for which to get the status.
   * </pre>
   */
  com.google.protobuf.ByteString
      getJobIdBytes();

  /**
   * <pre>
   * The status of the job.
   * </pre>
   */
  int getStatusValue();
  /**
   * <pre>
   * The status of the job.
   * </pre>
   */
  JobStatus getStatus();

  /**
   * <pre>
   * Any messages associated with the current status
   * </pre>
   */
  java.util.List<JobMessage> 
      getMessagesList();
  /**
   * <pre>
   * Any messages associated with the current status
   * </pre>
   */
  JobMessage getMessages(int index);
  /**
   * <pre>
   * Any messages associated with the current status
   * </pre>
   */
  int getMessagesCount();
  /**
   * <pre>
   * Any messages associated with the current status
   * </pre>
   */
  java.util.List<? extends JobMessageOrBuilder> 
      getMessagesOrBuilderList();
  /**
   * <pre>
   * Any messages associated with the current status
   * </pre>
   */
  JobMessageOrBuilder getMessagesOrBuilder(
      int index);
}
