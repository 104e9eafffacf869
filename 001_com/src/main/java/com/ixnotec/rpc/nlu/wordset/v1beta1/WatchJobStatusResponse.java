/*
 * Holds one reply in a stream that reports a watched job's progress: an optional job-status update
 * (field 1) and an optional status for the whole request (field 2), with any unrecognised wire
 * data kept so it survives a round trip. Bytes enter through the static parseFrom methods, which
 * hand them to PARSER, and PARSER runs the private stream constructor to fill a new instance.
 * Built messages are immutable: to change one, call toBuilder or newBuilder, edit the nested
 * Builder, and call build. The Builder keeps each sub-message either as a plain value or as a
 * nested field builder, and buildPartial reads whichever of the two is in use.
 */
package com.ixnotec.rpc.nlu.wordset.v1beta1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.ixnotec.rpc.Status;
import com.ixnotec.rpc.StatusOrBuilder;
import com.ixnotec.rpc.nlu.common.v1beta1.JobStatusUpdate;
import com.ixnotec.rpc.nlu.common.v1beta1.JobStatusUpdateOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * Response that contains the most recently updated job status.
 * </pre>
 *
 * Protobuf type {@code nuance.nlu.wordset.v1beta1.WatchJobStatusResponse}
 */
public  final class WatchJobStatusResponse extends
    GeneratedMessageV3 implements
    WatchJobStatusResponseOrBuilder {
private static final long serialVersionUID = 0L;
  // Use WatchJobStatusResponse.newBuilder() to construct.
  private WatchJobStatusResponse(GeneratedMessageV3.Builder<?> builder) {
    // Used only by Builder.buildPartial, which assigns the two field values straight onto the new
    // instance after this call returns.
    super(builder);
  }
  /**
   * Leaves both fields null, so the default instance and a freshly parsed empty message report
   * neither field as present.
   */
  private WatchJobStatusResponse() {
  }

  /**
   * Lets the protobuf runtime create blank instances reflectively; it returns an object with no
   * fields set.
   */
  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new WatchJobStatusResponse();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the end of input and fills the fields as they arrive; PARSER calls it, and
   * every parseFrom variant goes through it.
   */
  private WatchJobStatusResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry must be non-null even though this message declares no extensions, because
    // unknown fields and nested messages are parsed with it.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag of 0 means the input is exhausted, which ends the loop normally.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any field number this type does not declare is stored in unknownFields;
          // parseUnknownField returns false on an end-group tag, which also ends the loop.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is (field 1 << 3) | wire type 2, a length-delimited message, so it is
          // job_status_update.
          case 10: {
            JobStatusUpdate.Builder subBuilder = null;
            // If the field occurs more than once in the input, the later copy is merged into the
            // earlier one rather than replacing it, which follows protobuf's rule for repeated
            // singular message fields.
            if (jobStatusUpdate_ != null) {
              subBuilder = jobStatusUpdate_.toBuilder();
            }
            jobStatusUpdate_ = input.readMessage(JobStatusUpdate.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(jobStatusUpdate_);
              jobStatusUpdate_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 18 is (2 << 3) | 2, the length-delimited request_status; it is merged on repeat
          // the same way as field 1.
          case 18: {
            Status.Builder subBuilder = null;
            if (requestStatus_ != null) {
              subBuilder = requestStatus_.toBuilder();
            }
            requestStatus_ = input.readMessage(Status.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(requestStatus_);
              requestStatus_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so that Builder.mergeFrom can still
      // keep whatever was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message carries the unknown fields
      // gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the shared descriptor held by WordsetProto; reflection, equals and hashCode all rely
   * on it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return WordsetProto.internal_static_nuance_nlu_wordset_v1beta1_WatchJobStatusResponse_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WordsetProto.internal_static_nuance_nlu_wordset_v1beta1_WatchJobStatusResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WatchJobStatusResponse.class, Builder.class);
  }

  /**
   * Wire field number of job_status_update; it must match case 10 in the parsing constructor and
   * the number passed to writeMessage.
   */
  public static final int JOB_STATUS_UPDATE_FIELD_NUMBER = 1;
  /**
   * A null value means the field is absent; it is only assigned while parsing or in buildPartial.
   */
  private JobStatusUpdate jobStatusUpdate_;
  /**
   * <pre>
   * An updated status information about the job being watched.
   * </pre>
   *
   * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
   */
  public boolean hasJobStatusUpdate() {
    // Presence means non-null, so a field set to an empty JobStatusUpdate still counts as present
    // and is still serialised.
    return jobStatusUpdate_ != null;
  }
  /**
   * <pre>
   * An updated status information about the job being watched.
   * </pre>
   *
   * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
   */
  public JobStatusUpdate getJobStatusUpdate() {
    // Never returns null: when the field is absent it returns the shared empty instance, so
    // callers must use hasJobStatusUpdate to tell an empty value from an absent one.
    return jobStatusUpdate_ == null ? JobStatusUpdate.getDefaultInstance() : jobStatusUpdate_;
  }
  /**
   * <pre>
   * An updated status information about the job being watched.
   * </pre>
   *
   * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
   */
  public JobStatusUpdateOrBuilder getJobStatusUpdateOrBuilder() {
    return getJobStatusUpdate();
  }

  public static final int REQUEST_STATUS_FIELD_NUMBER = 2;
  /**
   * Same rules as jobStatusUpdate_: null means absent, and it is set only by parsing or
   * buildPartial.
   */
  private Status requestStatus_;
  /**
   * <pre>
   * The status of the entire request.
   * </pre>
   *
   * <code>.nuance.rpc.Status request_status = 2;</code>
   */
  public boolean hasRequestStatus() {
    return requestStatus_ != null;
  }
  /**
   * <pre>
   * The status of the entire request.
   * </pre>
   *
   * <code>.nuance.rpc.Status request_status = 2;</code>
   */
  public Status getRequestStatus() {
    return requestStatus_ == null ? Status.getDefaultInstance() : requestStatus_;
  }
  /**
   * <pre>
   * The status of the entire request.
   * </pre>
   *
   * <code>.nuance.rpc.Status request_status = 2;</code>
   */
  public StatusOrBuilder getRequestStatusOrBuilder() {
    return getRequestStatus();
  }

  /**
   * Caches the result, with -1 for not yet computed and 1 for initialized. Because neither field
   * carries required-field checks, the first call stores 1.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes field 1, then field 2, then the stored unknown fields, and skips any field that is
   * null. getSerializedSize must count exactly the same pieces.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (jobStatusUpdate_ != null) {
      output.writeMessage(1, getJobStatusUpdate());
    }
    if (requestStatus_ != null) {
      output.writeMessage(2, getRequestStatus());
    }
    unknownFields.writeTo(output);
  }

  /**
   * Caches the size in memoizedSize, where -1 means not computed; this is sound only because the
   * message never changes after it is built.
   */
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (jobStatusUpdate_ != null) {
      // Each present field costs one tag byte, a varint length and the body. For example, a 5-byte
      // JobStatusUpdate adds 1 + 1 + 5 = 7.
      size += CodedOutputStream
        .computeMessageSize(1, getJobStatusUpdate());
    }
    if (requestStatus_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getRequestStatus());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares presence before content, so a message with an empty request_status differs from one
   * where the field is absent.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // A message of another type is passed to the superclass, which does not treat it as equal to
    // this message.
    if (!(obj instanceof WatchJobStatusResponse)) {
      return super.equals(obj);
    }
    WatchJobStatusResponse other = (WatchJobStatusResponse) obj;

    boolean result = true;
    result = result && (hasJobStatusUpdate() == other.hasJobStatusUpdate());
    if (hasJobStatusUpdate()) {
      result = result && getJobStatusUpdate()
          .equals(other.getJobStatusUpdate());
    }
    result = result && (hasRequestStatus() == other.hasRequestStatus());
    if (hasRequestStatus()) {
      result = result && getRequestStatus()
          .equals(other.getRequestStatus());
    }
    // Unknown fields take part in equality too, so two messages whose known fields match can still
    // be unequal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  /**
   * A cached value of 0 means not computed. Each present field mixes in its field number and its
   * own hash, so the result stays consistent with equals.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasJobStatusUpdate()) {
      // Mixing in the field number stops equal sub-message hashes in different fields from
      // producing the same total.
      hash = (37 * hash) + JOB_STATUS_UPDATE_FIELD_NUMBER;
      hash = (53 * hash) + getJobStatusUpdate().hashCode();
    }
    if (hasRequestStatus()) {
      hash = (37 * hash) + REQUEST_STATUS_FIELD_NUMBER;
      hash = (53 * hash) + getRequestStatus().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException if the
   * bytes are malformed.
   */
  public static WatchJobStatusResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WatchJobStatusResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static WatchJobStatusResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WatchJobStatusResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static WatchJobStatusResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WatchJobStatusResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads go through parseWithIOException, so a read failure reaches the caller as
   * a plain IOException instead of being wrapped.
   */
  public static WatchJobStatusResponse parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WatchJobStatusResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read one after another from the same stream.
   */
  public static WatchJobStatusResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static WatchJobStatusResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static WatchJobStatusResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WatchJobStatusResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, which yields an empty Builder without copying anything.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(WatchJobStatusResponse prototype) {
    // The prototype's present fields and unknown fields are merged into an empty builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * For the default instance it skips the merge, because there is nothing to copy.
   */
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Used when this message is nested inside another builder; the parent is then told about edits
   * made here.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Response that contains the most recently updated job status.
   * </pre>
   *
   * Protobuf type {@code nuance.nlu.wordset.v1beta1.WatchJobStatusResponse}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      WatchJobStatusResponseOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return WordsetProto.internal_static_nuance_nlu_wordset_v1beta1_WatchJobStatusResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WordsetProto.internal_static_nuance_nlu_wordset_v1beta1_WatchJobStatusResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              WatchJobStatusResponse.class, Builder.class);
    }

    // Construct using com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets both fields to absent and drops any nested field builders, so the next access goes
     * back to plain-value mode.
     */
    @Override
    public Builder clear() {
      super.clear();
      if (jobStatusUpdateBuilder_ == null) {
        jobStatusUpdate_ = null;
      } else {
        jobStatusUpdate_ = null;
        jobStatusUpdateBuilder_ = null;
      }
      if (requestStatusBuilder_ == null) {
        requestStatus_ = null;
      } else {
        requestStatus_ = null;
        requestStatusBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return WordsetProto.internal_static_nuance_nlu_wordset_v1beta1_WatchJobStatusResponse_descriptor;
    }

    @Override
    public WatchJobStatusResponse getDefaultInstanceForType() {
      return WatchJobStatusResponse.getDefaultInstance();
    }

    /**
     * Since the message's isInitialized has no required fields to check, this returns the same
     * result as buildPartial.
     */
    @Override
    public WatchJobStatusResponse build() {
      WatchJobStatusResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies whichever storage is in use for each field into the new message. A field builder is
     * built at this point, which takes a snapshot of its current state.
     */
    @Override
    public WatchJobStatusResponse buildPartial() {
      WatchJobStatusResponse result = new WatchJobStatusResponse(this);
      if (jobStatusUpdateBuilder_ == null) {
        result.jobStatusUpdate_ = jobStatusUpdate_;
      } else {
        result.jobStatusUpdate_ = jobStatusUpdateBuilder_.build();
      }
      if (requestStatusBuilder_ == null) {
        result.requestStatus_ = requestStatus_;
      } else {
        result.requestStatus_ = requestStatusBuilder_.build();
      }
      // Tells the base builder that a message has been produced, so it can track later changes.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return (Builder) super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    /**
     * A message of this exact type takes the typed fast path below; any other message is merged
     * field by field through reflection.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof WatchJobStatusResponse) {
        return mergeFrom((WatchJobStatusResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(WatchJobStatusResponse other) {
      // Merging the default instance would change nothing, so the reference check returns early.
      if (other == WatchJobStatusResponse.getDefaultInstance()) return this;
      // Only present fields are merged. Sub-messages are combined recursively, so values set in
      // other override the ones already here, and values not set in other are kept.
      if (other.hasJobStatusUpdate()) {
        mergeJobStatusUpdate(other.getJobStatusUpdate());
      }
      if (other.hasRequestStatus()) {
        mergeRequestStatus(other.getRequestStatus());
      }
      // Unknown fields from other are appended, so data this type does not declare is kept through
      // the merge.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message and merges it in. If parsing fails, the finally block still merges
     * the part that was read before the IOException is rethrown.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      WatchJobStatusResponse parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Recovers the partial message that the parsing constructor attached with
        // setUnfinishedMessage.
        parsedMessage = (WatchJobStatusResponse) e.getUnfinishedMessage();
        // Unwraps the exception, so a wrapped I/O failure is rethrown as the original IOException.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Plain-value storage for field 1. While jobStatusUpdateBuilder_ is non-null, that field
     * builder holds the value and this field stays null.
     */
    private JobStatusUpdate jobStatusUpdate_;
    /**
     * Created lazily by getJobStatusUpdateFieldBuilder, and from then on it is the only holder of
     * field 1 until the field is cleared.
     */
    private SingleFieldBuilderV3<
        JobStatusUpdate, JobStatusUpdate.Builder, JobStatusUpdateOrBuilder> jobStatusUpdateBuilder_;
    /**
     * <pre>
     * An updated status information about the job being watched.
     * </pre>
     *
     * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
     */
    public boolean hasJobStatusUpdate() {
      // The field counts as present once a field builder exists, even if that builder holds an
      // empty message.
      return jobStatusUpdateBuilder_ != null || jobStatusUpdate_ != null;
    }
    /**
     * <pre>
     * An updated status information about the job being watched.
     * </pre>
     *
     * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
     */
    public JobStatusUpdate getJobStatusUpdate() {
      // Reads from the field builder when one exists and otherwise from the plain value, falling
      // back to the empty instance.
      if (jobStatusUpdateBuilder_ == null) {
        return jobStatusUpdate_ == null ? JobStatusUpdate.getDefaultInstance() : jobStatusUpdate_;
      } else {
        return jobStatusUpdateBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * An updated status information about the job being watched.
     * </pre>
     *
     * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
     */
    public Builder setJobStatusUpdate(JobStatusUpdate value) {
      // In plain mode a null value throws at once; in builder mode the value is handed on to the
      // field builder.
      if (jobStatusUpdateBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        jobStatusUpdate_ = value;
        onChanged();
      } else {
        jobStatusUpdateBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * An updated status information about the job being watched.
     * </pre>
     *
     * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
     */
    public Builder setJobStatusUpdate(
        JobStatusUpdate.Builder builderForValue) {
      // The passed builder is built immediately, so later edits to builderForValue do not reach
      // this builder.
      if (jobStatusUpdateBuilder_ == null) {
        jobStatusUpdate_ = builderForValue.build();
        onChanged();
      } else {
        jobStatusUpdateBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * An updated status information about the job being watched.
     * </pre>
     *
     * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
     */
    public Builder mergeJobStatusUpdate(JobStatusUpdate value) {
      // In plain mode with no current value, value is adopted as it is; otherwise the two are
      // combined through a temporary builder.
      if (jobStatusUpdateBuilder_ == null) {
        if (jobStatusUpdate_ != null) {
          // buildPartial is used here because this message type does not check required fields
          // while merging.
          jobStatusUpdate_ =
            JobStatusUpdate.newBuilder(jobStatusUpdate_).mergeFrom(value).buildPartial();
        } else {
          jobStatusUpdate_ = value;
        }
        onChanged();
      } else {
        jobStatusUpdateBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * An updated status information about the job being watched.
     * </pre>
     *
     * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
     */
    public Builder clearJobStatusUpdate() {
      // In builder mode the field builder is dropped as well, so hasJobStatusUpdate turns false
      // and the next access starts from plain storage.
      if (jobStatusUpdateBuilder_ == null) {
        jobStatusUpdate_ = null;
        onChanged();
      } else {
        jobStatusUpdate_ = null;
        jobStatusUpdateBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * An updated status information about the job being watched.
     * </pre>
     *
     * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
     */
    public JobStatusUpdate.Builder getJobStatusUpdateBuilder() {
      
      // Marks this builder changed before handing out the nested builder, because the caller is
      // expected to edit through it.
      onChanged();
      // This switches field 1 to builder mode for good; the field reads as present afterwards,
      // even if the caller never edits it.
      return getJobStatusUpdateFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * An updated status information about the job being watched.
     * </pre>
     *
     * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
     */
    public JobStatusUpdateOrBuilder getJobStatusUpdateOrBuilder() {
      // Returns a live view while a field builder exists, so it can reflect edits made later
      // through that builder.
      if (jobStatusUpdateBuilder_ != null) {
        return jobStatusUpdateBuilder_.getMessageOrBuilder();
      } else {
        return jobStatusUpdate_ == null ?
            JobStatusUpdate.getDefaultInstance() : jobStatusUpdate_;
      }
    }
    /**
     * <pre>
     * An updated status information about the job being watched.
     * </pre>
     *
     * <code>.nuance.nlu.common.v1beta1.JobStatusUpdate job_status_update = 1;</code>
     */
    private SingleFieldBuilderV3<
        JobStatusUpdate, JobStatusUpdate.Builder, JobStatusUpdateOrBuilder> 
        getJobStatusUpdateFieldBuilder() {
      // On first use the current value, or the empty instance, seeds the field builder, and
      // getParentForChildren links it so its edits mark this builder changed.
      if (jobStatusUpdateBuilder_ == null) {
        jobStatusUpdateBuilder_ = new SingleFieldBuilderV3<
            JobStatusUpdate, JobStatusUpdate.Builder, JobStatusUpdateOrBuilder>(
                getJobStatusUpdate(),
                getParentForChildren(),
                isClean());
        // Clears the plain value, so the field builder becomes the only copy and the two can never
        // disagree.
        jobStatusUpdate_ = null;
      }
      return jobStatusUpdateBuilder_;
    }

    /**
     * Storage for field 2 follows the same two-mode rule as field 1: either requestStatus_ or
     * requestStatusBuilder_ holds the value, never both.
     */
    private Status requestStatus_;
    private SingleFieldBuilderV3<
        Status, Status.Builder, StatusOrBuilder> requestStatusBuilder_;
    /**
     * <pre>
     * The status of the entire request.
     * </pre>
     *
     * <code>.nuance.rpc.Status request_status = 2;</code>
     */
    public boolean hasRequestStatus() {
      // As with field 1, having a field builder alone makes request_status present.
      return requestStatusBuilder_ != null || requestStatus_ != null;
    }
    /**
     * <pre>
     * The status of the entire request.
     * </pre>
     *
     * <code>.nuance.rpc.Status request_status = 2;</code>
     */
    public Status getRequestStatus() {
      if (requestStatusBuilder_ == null) {
        return requestStatus_ == null ? Status.getDefaultInstance() : requestStatus_;
      } else {
        return requestStatusBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * The status of the entire request.
     * </pre>
     *
     * <code>.nuance.rpc.Status request_status = 2;</code>
     */
    public Builder setRequestStatus(Status value) {
      // Rejects null in plain mode; in builder mode the value goes to the field builder instead.
      if (requestStatusBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        requestStatus_ = value;
        onChanged();
      } else {
        requestStatusBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * The status of the entire request.
     * </pre>
     *
     * <code>.nuance.rpc.Status request_status = 2;</code>
     */
    public Builder setRequestStatus(
        Status.Builder builderForValue) {
      if (requestStatusBuilder_ == null) {
        requestStatus_ = builderForValue.build();
        onChanged();
      } else {
        requestStatusBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * The status of the entire request.
     * </pre>
     *
     * <code>.nuance.rpc.Status request_status = 2;</code>
     */
    public Builder mergeRequestStatus(Status value) {
      // Merges into the existing status through a temporary builder, or adopts value when nothing
      // is set yet.
      if (requestStatusBuilder_ == null) {
        if (requestStatus_ != null) {
          requestStatus_ =
            Status.newBuilder(requestStatus_).mergeFrom(value).buildPartial();
        } else {
          requestStatus_ = value;
        }
        onChanged();
      } else {
        requestStatusBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * The status of the entire request.
     * </pre>
     *
     * <code>.nuance.rpc.Status request_status = 2;</code>
     */
    public Builder clearRequestStatus() {
      // Dropping the field builder makes request_status absent again and returns it to plain-value
      // storage.
      if (requestStatusBuilder_ == null) {
        requestStatus_ = null;
        onChanged();
      } else {
        requestStatus_ = null;
        requestStatusBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * The status of the entire request.
     * </pre>
     *
     * <code>.nuance.rpc.Status request_status = 2;</code>
     */
    public Status.Builder getRequestStatusBuilder() {
      
      onChanged();
      // Creates the field builder on first call, so request_status reads as present afterwards.
      return getRequestStatusFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * The status of the entire request.
     * </pre>
     *
     * <code>.nuance.rpc.Status request_status = 2;</code>
     */
    public StatusOrBuilder getRequestStatusOrBuilder() {
      if (requestStatusBuilder_ != null) {
        return requestStatusBuilder_.getMessageOrBuilder();
      } else {
        return requestStatus_ == null ?
            Status.getDefaultInstance() : requestStatus_;
      }
    }
    /**
     * <pre>
     * The status of the entire request.
     * </pre>
     *
     * <code>.nuance.rpc.Status request_status = 2;</code>
     */
    private SingleFieldBuilderV3<
        Status, Status.Builder, StatusOrBuilder> 
        getRequestStatusFieldBuilder() {
      // Seeds the new field builder from getRequestStatus before nulling requestStatus_, so the
      // current value carries over.
      if (requestStatusBuilder_ == null) {
        requestStatusBuilder_ = new SingleFieldBuilderV3<
            Status, Status.Builder, StatusOrBuilder>(
                getRequestStatus(),
                getParentForChildren(),
                isClean());
        requestStatus_ = null;
      }
      return requestStatusBuilder_;
    }
    /**
     * Declared final and only delegates, so subclasses cannot change how unknown fields are
     * replaced or merged.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * The shared empty message with both fields absent. getDefaultInstance, newBuilder and
   * mergeFrom's early return all compare against this same object.
   */
  private static final WatchJobStatusResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new WatchJobStatusResponse();
  }

  public static WatchJobStatusResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser behind every parseFrom and parseDelimitedFrom. parsePartialFrom runs the
   * stream constructor and does not check initialization afterwards.
   */
  private static final Parser<WatchJobStatusResponse>
      PARSER = new AbstractParser<WatchJobStatusResponse>() {
    @Override
    public WatchJobStatusResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new WatchJobStatusResponse(input, extensionRegistry);
    }
  };

  /**
   * Exposed so that enclosing messages can parse this type as a nested field, as the stream
   * constructor does with JobStatusUpdate.parser().
   */
  public static Parser<WatchJobStatusResponse> parser() {
    return PARSER;
  }

  @Override
  public Parser<WatchJobStatusResponse> getParserForType() {
    return PARSER;
  }

  @Override
  public WatchJobStatusResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
