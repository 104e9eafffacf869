package com.ixnotec.rpc.nlu.common.v1beta1;

import java.util.List;

/**
 * Read-only view shared by JobStatusUpdate and its builder. Status is an enum. Callers can use
 * getStatusValue to keep numbers that the JobStatus constants do not cover.
 */
public interface JobStatusUpdateOrBuilder extends com.google.protobuf.MessageOrBuilder {

	/**
	 * <code>string job_id = 1;</code>
	 */
	String getJobId();
	/**
	 * <code>string job_id = 1;</code>
	 */
	com.google.protobuf.ByteString
			getJobIdBytes();

	/**
	 * <code>.nuance.nlu.common.v1beta1.JobStatus status = 2;</code>
	 */
	int getStatusValue();
	/**
	 * <code>.nuance.nlu.common.v1beta1.JobStatus status = 2;</code>
	 */
	JobStatus getStatus();

	/**
	 * <code>repeated .nuance.nlu.common.v1beta1.JobMessage messages = 3;</code>
	 */
	List<JobMessage>
	getMessagesList();
	/**
	 * <code>repeated .nuance.nlu.common.v1beta1.JobMessage messages = 3;</code>
	 */
	JobMessage getMessages(int index);
	/**
	 * <code>repeated .nuance.nlu.common.v1beta1.JobMessage messages = 3;</code>
	 */
	int getMessagesCount();
	/**
	 * <code>repeated .nuance.nlu.common.v1beta1.JobMessage messages = 3;</code>
	 */
	List<? extends JobMessageOrBuilder>
	getMessagesOrBuilderList();
	/**
	 * <code>repeated .nuance.nlu.common.v1beta1.JobMessage messages = 3;</code>
	 */
	JobMessageOrBuilder getMessagesOrBuilder(
			int index);
}
