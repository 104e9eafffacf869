/*
 * Holds the parsed protobuf schema for job status messages, plus the descriptors and reflection
 * accessor tables taken from it. A static initializer builds the file descriptor once, when the
 * class loads, from the embedded serialized form. It then picks message types by position: index 0
 * is JobStatusUpdate, index 1 is JobMessage, and JobMessage's first nested type is its map entry.
 * Each of these is paired with an accessor table. The fields are package-private, so other classes
 * in this package can reach them without going through a public API.
 */
package com.ixnotec.rpc.nlu.common.v1beta1;

import com.google.protobuf.Descriptors;

/**
 * Has only static members, and the private constructor stops anyone from creating an instance.
 */
public final class JobProto {
	/**
	 * Set once in the static block to the first message type in the file.
	 */
	static final Descriptors.Descriptor
			internal_static_nuance_nlu_common_v1beta1_JobStatusUpdate_descriptor;
	/**
	 * Links the names JobId, Status and Messages to the descriptor's fields so that fields can be
	 * read and written by reflection.
	 */
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
			internal_static_nuance_nlu_common_v1beta1_JobStatusUpdate_fieldAccessorTable;
	static final Descriptors.Descriptor
			internal_static_nuance_nlu_common_v1beta1_JobMessage_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
			internal_static_nuance_nlu_common_v1beta1_JobMessage_fieldAccessorTable;
	/**
	 * The synthetic key/value entry type that backs JobMessage's data map.
	 */
	static final Descriptors.Descriptor
			internal_static_nuance_nlu_common_v1beta1_JobMessage_DataEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
			internal_static_nuance_nlu_common_v1beta1_JobMessage_DataEntry_fieldAccessorTable;
	private static Descriptors.FileDescriptor descriptor;
	static {
		// The serialized descriptor, split into literal pieces that are joined in order; changing
		// any piece changes the parsed schema or makes parsing fail.
		String[] descriptorData = {
				"\n#nuance/nlu/common/v1beta1/job.proto\022\031n" +
						"uance.nlu.common.v1beta1\"\220\001\n\017JobStatusUpd" +
						"ate\022\016\n\006job_id\030\001 \001(\t\0224\n\006status\030\002 \001(\0162$.nu" +
						"ance.nlu.common.v1beta1.JobStatus\0227\n\010mes" +
						"sages\030\003 \003(\0132%.nuance.nlu.common.v1beta1.J" +
						"obMessage\"\227\001\n\nJobMessage\022\014\n\004code\030\001 \001(\005\022\017" +
						"\n\007message\030\002 \001(\t\022=\n\004data\030\003 \003(\0132/.nuance.n" +
						"lu.common.v1beta1.JobMessage.DataEntry\032+\n" +
						"\tDataEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\002" +
						"8\001*\211\001\n\tJobStatus\022\032\n\026JOB_STATUS_UNSPECIFIE" +
						"D\020\000\022\025\n\021JOB_STATUS_QUEUED\020\001\022\031\n\025JOB_STATUS_" +
						"PROCESSING\020\002\022\027\n\023JOB_STATUS_COMPLETE\020\003\022\025\n" +
						"\021JOB_STATUS_FAILED\020\004B0\n\"com.ixnotec.rpc.n" +
						"lu.common.v1beta1B\010JobProtoP\001b\006proto3"
		};
		// No dependency descriptors are passed, so every type the string refers to must be defined
		// inside it.
		descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[] {
				});
		// This depends on descriptor having been assigned just above; if these steps were swapped,
		// getDescriptor would return null here and the class would fail to load.
		internal_static_nuance_nlu_common_v1beta1_JobStatusUpdate_descriptor =
				getDescriptor().getMessageTypes().get(0);
		// The name array must follow the descriptor's field order, because the table pairs names
		// with fields by position.
		internal_static_nuance_nlu_common_v1beta1_JobStatusUpdate_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_nuance_nlu_common_v1beta1_JobStatusUpdate_descriptor,
				new String[] { "JobId", "Status", "Messages", });
		internal_static_nuance_nlu_common_v1beta1_JobMessage_descriptor =
				getDescriptor().getMessageTypes().get(1);
		internal_static_nuance_nlu_common_v1beta1_JobMessage_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_nuance_nlu_common_v1beta1_JobMessage_descriptor,
				new String[] { "Code", "Message", "Data", });
		internal_static_nuance_nlu_common_v1beta1_JobMessage_DataEntry_descriptor =
				internal_static_nuance_nlu_common_v1beta1_JobMessage_descriptor.getNestedTypes().get(0);
		internal_static_nuance_nlu_common_v1beta1_JobMessage_DataEntry_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_nuance_nlu_common_v1beta1_JobMessage_DataEntry_descriptor,
				new String[] { "Key", "Value", });
	}

	/**
	 * Private constructor, so the class is never instantiated.
	 */
	private JobProto() {}

	/**
	 * The body is empty, so registering does nothing.
	 */
	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistry registry) {
		// The cast selects the Lite overload; without it, overload resolution would pick this same
		// method again and recurse until the stack overflowed.
		registerAllExtensions(
				(com.google.protobuf.ExtensionRegistryLite) registry);
	}

	public static Descriptors.FileDescriptor
	getDescriptor() {
		return descriptor;
	}
}
