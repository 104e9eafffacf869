/*
 * Holds the parsed protobuf schema for resource references, with the descriptors and accessor
 * tables derived from it. When the class loads, the static block parses the embedded descriptor
 * and takes message type 0 as ResourceReference. It then takes that type's first nested type as
 * the entry type of its headers map, and builds an accessor table for each.
 */
package com.ixnotec.rpc.nlu.common.v1beta1;

import com.google.protobuf.Descriptors;

public final class ResourceProto {
  /**
   * Set once in the static block to the file's first message type.
   */
  static final Descriptors.Descriptor
      internal_static_nuance_nlu_common_v1beta1_ResourceReference_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internal_static_nuance_nlu_common_v1beta1_ResourceReference_fieldAccessorTable;
  /**
   * The synthetic entry type behind the headers map, with one key and one value field.
   */
  static final Descriptors.Descriptor
      internal_static_nuance_nlu_common_v1beta1_ResourceReference_HeadersEntry_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internal_static_nuance_nlu_common_v1beta1_ResourceReference_HeadersEntry_fieldAccessorTable;

  /**
   * Declared above the field it returns, which is fine because the static block assigns that field
   * before any call in the block reads it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor descriptor;
  static {
    // Serialized descriptor split into literal pieces; the parser reads the joined bytes, so the
    // pieces must stay together and in order.
    String[] descriptorData = {
      "\n(nuance/nlu/common/v1beta1/resource.pr" +
      "oto\022\031nuance.nlu.common.v1beta1\"\234\001\n\021Resou" +
      "rceReference\022\013\n\003uri\030\002 \001(\t\022J\n\007headers\030\010 \003" +
      "(\0132" +
      "9.nuance.nlu.common.v1beta1.ResourceRefere" +
      "nce.HeadersEntry\032.\n\014HeadersEntry\022\013\n\003key\030" +
      "\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001B5\n\"com.ixnotec.rp" +
      "c.nlu.common.v1beta1B\rResourceProtoP\001b\006p" +
      "roto3"
    };
    // An empty dependency array means every referenced type must be defined in this descriptor.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
    // Must come after the descriptor is assigned; otherwise getDescriptor returns null.
    internal_static_nuance_nlu_common_v1beta1_ResourceReference_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names Uri and Headers are matched to the descriptor's fields in order, for reflective
    // access.
    internal_static_nuance_nlu_common_v1beta1_ResourceReference_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_nuance_nlu_common_v1beta1_ResourceReference_descriptor,
        new String[] { "Uri", "Headers", });
    internal_static_nuance_nlu_common_v1beta1_ResourceReference_HeadersEntry_descriptor =
      internal_static_nuance_nlu_common_v1beta1_ResourceReference_descriptor.getNestedTypes().get(0);
    internal_static_nuance_nlu_common_v1beta1_ResourceReference_HeadersEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_nuance_nlu_common_v1beta1_ResourceReference_HeadersEntry_descriptor,
        new String[] { "Key", "Value", });
  }

  private ResourceProto() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast avoids calling this same overload again, which would recurse without end.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
}
