package com.ixnotec.rpc.nlu.wordset.v1beta1;

import com.google.protobuf.MessageOrBuilder;
import com.ixnotec.rpc.Status;
import com.ixnotec.rpc.StatusOrBuilder;
import com.ixnotec.rpc.nlu.common.v1beta1.JobStatusUpdate;
import com.ixnotec.rpc.nlu.common.v1beta1.JobStatusUpdateOrBuilder;

/**
 * This is the read-only view shared by the message and its Builder. Getters return default
 * instances for unset fields, so check presence with the has methods.
 */
public interface WatchJobStatusResponseOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * An updated status information about the job being watched.
   * </pre>
   *
   * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
   */
  boolean hasJobStatusUpdate();
  /**
   * <pre>
   * An updated status information about the job being watched.
   * </pre>
   *
   * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
   */
  JobStatusUpdate getJobStatusUpdate();
  /**
   * <pre>
   * An updated status information about the job being watched.
   * </pre>
   *
   * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
   */
  JobStatusUpdateOrBuilder getJobStatusUpdateOrBuilder();

  /**
   * <pre>
   * The status of the entire request.
   * </pre>
   *
   * <code>.nuance.rpc.Status request_status = 2;</code>
   */
  boolean hasRequestStatus();
  /**
   * <pre>
   * The status of the entire request.
   * </pre>
   *
   * <code>.nuance.rpc.Status request_status = 2;</code>
   */
  Status getRequestStatus();
  /**
   * <pre>
   * The status of the entire request.
   * </pre>
   *
   * <code>.nuance.rpc.Status request_status = 2;</code>
   */
  StatusOrBuilder getRequestStatusOrBuilder();
}
