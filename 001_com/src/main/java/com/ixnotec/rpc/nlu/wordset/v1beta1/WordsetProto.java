/*
 * Builds the protobuf file descriptor for a word-set service's request and response messages once,
 * when the class is first initialized, and holds per-message descriptors and reflection accessor
 * tables. The static block parses the embedded serialized descriptor against four dependency
 * descriptors. It then looks up each top-level message by its index in declaration order, and each
 * nested key/value entry type by its index under its parent. Each descriptor is paired with the
 * camel-case names of its fields. Last, it re-reads options using a registry that holds the HTTP
 * annotation extension, so those options become readable as typed values.
 */
package com.ixnotec.rpc.nlu.wordset.v1beta1;

/**
 * Only static members exist here, and the private constructor below means no instance is ever
 * created; all state lives in the static fields set by the static initializer.
 */
public final class WordsetProto {
    private WordsetProto() {
    }

    /**
     * The body is empty, so passing any registry leaves it unchanged; callers can still invoke it
     * uniformly alongside other descriptor holders.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * The cast is what routes this call to the lite overload: ExtensionRegistry extends
     * ExtensionRegistryLite, so without the cast overload resolution would pick this same method
     * and recurse until the stack overflows.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Each message gets a Descriptor and a FieldAccessorTable pair. All are package-private static
     * finals assigned exactly once in the static block below, so they are non-null for any code
     * that runs after class initialization.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_fieldAccessorTable;
    /**
     * Key/value entry types nested inside the compile request, first the metadata entry and then
     * the client-data entry, matching nested indices 0 and 1 in the static block.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_MetadataEntry_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_MetadataEntry_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_ClientDataEntry_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_ClientDataEntry_fieldAccessorTable;
    /**
     * The job-status response, the metadata request and response, and the delete request and
     * response follow, in the same order as top-level indices 1 through 5.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_nuance_nlu_wordset_v1beta1_WatchJobStatusResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_nuance_nlu_wordset_v1beta1_WatchJobStatusResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataResponse_MetadataEntry_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataResponse_MetadataEntry_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_nuance_nlu_wordset_v1beta1_DeleteWordsetRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_nuance_nlu_wordset_v1beta1_DeleteWordsetRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_nuance_nlu_wordset_v1beta1_DeleteWordsetResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_nuance_nlu_wordset_v1beta1_DeleteWordsetResponse_fieldAccessorTable;

    /**
     * Returns the descriptor assigned in the static block; because the JVM finishes that block
     * before any static method returns, callers never see null here.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Assigned once by the first statement of the static initializer. All later lookups in that
     * block go through getDescriptor(), so that assignment must come first.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // The library parses these concatenated literals as serialized descriptor bytes, with
        // octal escapes standing for single bytes. Editing any character changes what is parsed or
        // makes parsing fail, so the literal must only be replaced as a whole.
        String[] descriptorData = {
                "\n(nuance/nlu/wordset/v1beta1/wordset.pr" +
                        "oto\022\032nuance.nlu.wordset.v1beta1\032\034google/a" +
                        "pi/annotations.proto\032\027nuance/rpc/status." +
                        "proto\032#nuance/nlu/common/v1beta1/job.prot" +
                        "o\032(nuance/nlu/common/v1beta1/resource.pro" +
                        "to\"\334\003\n\025CompileWordsetRequest\022\017\n\007wordset\030\001" +
                        " \001(\t\022R\n\034companion_artifact_reference\030\002 \001(" +
                        "\0132,.nuance.nlu.common.v1beta1.ResourceRe" +
                        "ference\022O\n\031target_artifact_reference\030\003 \001" +
                        "(\0132,.nuance.nlu.common.v1beta1.ResourceR" +
                        "eference\022Q\n\010metadata\030\004 \003(\0132?.nuance.nlu." +
                        "wordset.v1beta1.CompileWordsetRequest.Met" +
                        "adataEntry\022V\n\013client_data\030\005 \003(\0132A.nuance" +
                        ".nlu.wordset.v1beta1.CompileWordsetReques" +
                        "t.ClientDataEntry\032/\n\rMetadataEntry\022\013\n\003ke" +
                        "y\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\0321\n\017ClientData" +
                        "Entry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"\213\001" +
                        "\n\026WatchJobStatusResponse\022E\n\021job_status_up" +
                        "date\030\001 \001(\0132*.nuance.nlu.common.v1beta1.J" +
                        "obStatusUpdate\022*\n\016request_status\030\002 \001(\0132\022" +
                        ".nuance.rpc.Status\"e\n\031GetWordsetMetadata" +
                        "Request\022H\n\022artifact_reference\030\001 \001(\0132,.nu" +
                        "ance.nlu.common.v1beta1.ResourceReference" +
                        "\"\321\001\n\032GetWordsetMetadataResponse\022V\n\010metada" +
                        "ta\030\001 \003(\0132D.nuance.nlu.wordset.v1beta1.Ge" +
                        "tWordsetMetadataResponse.MetadataEntry\022*\n" +
                        "\016request_status\030\002 \001(\0132\022.nuance.rpc.Statu" +
                        "s\032/\n\rMetadataEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value" +
                        "\030\002 \001(\t:\0028\001\"`\n\024DeleteWordsetRequest\022H\n\022art" +
                        "ifact_reference\030\001 \001(\0132,.nuance.nlu.commo" +
                        "n.v1beta1.ResourceReference\"C\n\025DeleteWor" +
                        "dsetResponse\022*\n\016request_status\030\001 \001(\0132\022.n" +
                        "uance.rpc.Status2\376\003\n\007Wordset\022\252\001\n\026CompileW" +
                        "ordsetAndWatch\0221.nuance.nlu.wordset.v1bet" +
                        "a1.CompileWordsetRequest\0322.nuance.nlu.wo" +
                        "rdset.v1beta1.WatchJobStatusResponse\"\'\202\323" +
                        "\344\223\002!\"\034/nlu/v1beta1/wordset/compile:\001*0\001\022\255" +
                        "\001\n\022GetWordsetMetadata\0225.nuance.nlu.wordse" +
                        "t.v1beta1.GetWordsetMetadataRequest\0326.nua" +
                        "nce.nlu.wordset.v1beta1.GetWordsetMetadat" +
                        "aResponse\"(\202\323\344\223\002\"\022\035/nlu/v1beta1/wordset/" +
                        "metadata:\001*\022\225\001\n\rDeleteWordset\0220.nuance.n" +
                        "lu.wordset.v1beta1.DeleteWordsetRequest\032" +
                        "1.nuance.nlu.wordset.v1beta1.DeleteWordse" +
                        "tResponse\"\037\202\323\344\223\002\031*\024/nlu/v1beta1/wordset" +
                        ":\001*B5\n#com.ixnotec.rpc.nlu.wordset.v1beta1" +
                        "B\014WordsetProtoP\001b\006proto3"
        };
        // The dependency array lets type references in the parsed data resolve to messages defined
        // in other descriptors. Evaluating each getDescriptor() here also initializes those
        // classes before this one finishes building.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                com.google.api.AnnotationsProto.getDescriptor(),
                                com.ixnotec.rpc.StatusOuterClass.getDescriptor(),
                                com.ixnotec.rpc.nlu.common.v1beta1.JobProto.getDescriptor(),
                                com.ixnotec.rpc.nlu.common.v1beta1.ResourceProto.getDescriptor(),
                        });
        // Top-level messages are fetched by position. Index 0 is the first message in the parsed
        // data, and indices 0 to 5 below must stay in the same order as the messages appear there.
        internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The library later uses these camel-case names to find the message class's accessor
        // methods by reflection. Here there are five names, one per field of the compile request,
        // in field order.
        internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_descriptor,
                new String[] {
                        "Wordset",
                        "CompanionArtifactReference",
                        "TargetArtifactReference",
                        "Metadata",
                        "ClientData",
                });
        // Nested types are indexed within their parent rather than file-wide, so this 0 is the
        // first type nested in the compile request, not the first message of the file.
        internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_MetadataEntry_descriptor =
                internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_descriptor
                        .getNestedTypes().get(0);
        // Entry types have exactly two fields, so the table lists just Key and Value.
        internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_MetadataEntry_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_MetadataEntry_descriptor,
                new String[] {
                        "Key",
                        "Value",
                });
        // Index 1 under the compile request is the second nested entry type; swapping it with
        // index 0 would pair each accessor table with the wrong entry descriptor.
        internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_ClientDataEntry_descriptor =
                internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_descriptor
                        .getNestedTypes().get(1);
        internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_ClientDataEntry_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_nuance_nlu_wordset_v1beta1_CompileWordsetRequest_ClientDataEntry_descriptor,
                new String[] {
                        "Key",
                        "Value",
                });
        // Index 1 is the job-status response, with one name each for its status-update and
        // request-status fields.
        internal_static_nuance_nlu_wordset_v1beta1_WatchJobStatusResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_nuance_nlu_wordset_v1beta1_WatchJobStatusResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_nuance_nlu_wordset_v1beta1_WatchJobStatusResponse_descriptor,
                new String[] {
                        "JobStatusUpdate",
                        "RequestStatus",
                });
        // Index 2 is the metadata request, whose only field is the artifact reference listed in
        // the single-name table below.
        internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataRequest_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataRequest_descriptor,
                new String[] {
                        "ArtifactReference",
                });
        // Index 3 is the metadata response. Its table names a metadata field plus a request-status
        // field, and its own entry type is looked up at nested index 0 below.
        internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataResponse_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataResponse_descriptor,
                new String[] {
                        "Metadata",
                        "RequestStatus",
                });
        // Nested index 0 of the metadata response is a distinct descriptor from the compile
        // request's metadata entry, even though both tables list Key and Value.
        internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataResponse_MetadataEntry_descriptor =
                internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataResponse_descriptor
                        .getNestedTypes().get(0);
        internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataResponse_MetadataEntry_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_nuance_nlu_wordset_v1beta1_GetWordsetMetadataResponse_MetadataEntry_descriptor,
                new String[] {
                        "Key",
                        "Value",
                });
        // Index 4 is the delete request, with the same single artifact-reference field as the
        // metadata request.
        internal_static_nuance_nlu_wordset_v1beta1_DeleteWordsetRequest_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_nuance_nlu_wordset_v1beta1_DeleteWordsetRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_nuance_nlu_wordset_v1beta1_DeleteWordsetRequest_descriptor,
                new String[] {
                        "ArtifactReference",
                });
        // Index 5 is the last top-level message, the delete response, whose table holds only its
        // request-status field.
        internal_static_nuance_nlu_wordset_v1beta1_DeleteWordsetResponse_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_nuance_nlu_wordset_v1beta1_DeleteWordsetResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_nuance_nlu_wordset_v1beta1_DeleteWordsetResponse_descriptor,
                new String[] {
                        "RequestStatus",
                });
        // The registry holds only the HTTP annotation extension from the annotations dependency.
        com.google.protobuf.ExtensionRegistry registry =
                com.google.protobuf.ExtensionRegistry.newInstance();
        registry.add(com.google.api.AnnotationsProto.http);
        // This call re-reads the options already parsed into the descriptor using that registry.
        // Without it, the HTTP option values would stay as unrecognized option data instead of a
        // typed extension readers can query.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        // Each dependency's getDescriptor() is called again and its return value is discarded, so
        // the only use of these calls is to reference the dependency classes.
        com.google.api.AnnotationsProto.getDescriptor();
        com.ixnotec.rpc.StatusOuterClass.getDescriptor();
        com.ixnotec.rpc.nlu.common.v1beta1.JobProto.getDescriptor();
        com.ixnotec.rpc.nlu.common.v1beta1.ResourceProto.getDescriptor();
    }

}
