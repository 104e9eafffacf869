/*
 * Supplies the client stubs and the server binding for a three-call gRPC service: a
 * server-streaming compile-and-watch call and two unary calls, one for wordset metadata and one
 * for deletion. Each call's MethodDescriptor is built lazily on first use and cached in a volatile
 * static field. The stubs, bindService and the service descriptor all fetch descriptors through
 * these getters, so they share one instance per call. Clients pick a stub flavour from a Channel.
 * Servers subclass TrainingImplBase, whose bindService routes each incoming call through
 * MethodHandlers by an integer method id.
 */
package com.ixnotec.rpc.asr.v1beta1;

/**
 * <pre>
 * The Training service allows clients to compile (and re-compile) datasets
 * (such as wordsets), delete datasets, and to get information about datasets.
 * </pre>
 */
public final class TrainingGrpc {

  /**
   * The class only holds static members and nested types, so the private constructor keeps it from
   * being instantiated.
   */
  private TrainingGrpc() {}

  /**
   * Each full method name is this service name, a slash and the method name, for example
   * SERVICE_NAME + "/DeleteWordset", which must match what the server registers.
   */
  public static final java.lang.String SERVICE_NAME = "nuance.asr.v1beta1.Training";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<CompileWordsetRequest,
      WatchJobStatusResponse> getCompileWordsetAndWatchMethod;

  /**
   * The getter uses double-checked locking. The unlocked read of the volatile field skips the lock
   * once the descriptor exists, and the second read inside the lock ensures only one thread builds
   * it. Every caller therefore gets the same descriptor, and volatile makes the fully built object
   * visible to other threads.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CompileWordsetAndWatch",
      requestType = CompileWordsetRequest.class,
      responseType = WatchJobStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<CompileWordsetRequest,
      WatchJobStatusResponse> getCompileWordsetAndWatchMethod() {
    // The volatile field is copied into this local so the fast path reads it only once and returns
    // that same value.
    io.grpc.MethodDescriptor<CompileWordsetRequest, WatchJobStatusResponse> getCompileWordsetAndWatchMethod;
    if ((getCompileWordsetAndWatchMethod = TrainingGrpc.getCompileWordsetAndWatchMethod) == null) {
      synchronized (TrainingGrpc.class) {
        if ((getCompileWordsetAndWatchMethod = TrainingGrpc.getCompileWordsetAndWatchMethod) == null) {
          // SERVER_STREAMING means one request and any number of WatchJobStatusResponse messages.
          // The protobuf marshallers serialize and parse messages by using the default instances
          // as prototypes, and the schema supplier links this descriptor back to the proto method
          // of the same name.
          TrainingGrpc.getCompileWordsetAndWatchMethod = getCompileWordsetAndWatchMethod =
              io.grpc.MethodDescriptor.<CompileWordsetRequest, WatchJobStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CompileWordsetAndWatch"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(CompileWordsetRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(WatchJobStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TrainingMethodDescriptorSupplier("CompileWordsetAndWatch"))
              .build();
        }
      }
    }
    return getCompileWordsetAndWatchMethod;
  }

  /**
   * This field is null until getGetWordsetMetadataMethod first runs and holds the one shared
   * descriptor afterwards.
   */
  private static volatile io.grpc.MethodDescriptor<GetWordsetMetadataRequest,
      GetWordsetMetadataResponse> getGetWordsetMetadataMethod;

  /**
   * This getter follows the same double-checked pattern as the compile getter, but the call type
   * is UNARY: exactly one request and one response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetWordsetMetadata",
      requestType = GetWordsetMetadataRequest.class,
      responseType = GetWordsetMetadataResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetWordsetMetadataRequest,
      GetWordsetMetadataResponse> getGetWordsetMetadataMethod() {
    io.grpc.MethodDescriptor<GetWordsetMetadataRequest, GetWordsetMetadataResponse> getGetWordsetMetadataMethod;
    if ((getGetWordsetMetadataMethod = TrainingGrpc.getGetWordsetMetadataMethod) == null) {
      synchronized (TrainingGrpc.class) {
        if ((getGetWordsetMetadataMethod = TrainingGrpc.getGetWordsetMetadataMethod) == null) {
          TrainingGrpc.getGetWordsetMetadataMethod = getGetWordsetMetadataMethod =
              io.grpc.MethodDescriptor.<GetWordsetMetadataRequest, GetWordsetMetadataResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetWordsetMetadata"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(GetWordsetMetadataRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(GetWordsetMetadataResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TrainingMethodDescriptorSupplier("GetWordsetMetadata"))
              .build();
        }
      }
    }
    return getGetWordsetMetadataMethod;
  }

  /**
   * This field is null until getDeleteWordsetMethod first runs and then caches its descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<DeleteWordsetRequest,
      DeleteWordsetResponse> getDeleteWordsetMethod;

  /**
   * This getter uses the same lazy, locked build as the other getters and also describes a UNARY
   * call with one request and one response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteWordset",
      requestType = DeleteWordsetRequest.class,
      responseType = DeleteWordsetResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DeleteWordsetRequest,
      DeleteWordsetResponse> getDeleteWordsetMethod() {
    io.grpc.MethodDescriptor<DeleteWordsetRequest, DeleteWordsetResponse> getDeleteWordsetMethod;
    if ((getDeleteWordsetMethod = TrainingGrpc.getDeleteWordsetMethod) == null) {
      synchronized (TrainingGrpc.class) {
        if ((getDeleteWordsetMethod = TrainingGrpc.getDeleteWordsetMethod) == null) {
          TrainingGrpc.getDeleteWordsetMethod = getDeleteWordsetMethod =
              io.grpc.MethodDescriptor.<DeleteWordsetRequest, DeleteWordsetResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteWordset"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(DeleteWordsetRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(DeleteWordsetResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TrainingMethodDescriptorSupplier("DeleteWordset"))
              .build();
        }
      }
    }
    return getDeleteWordsetMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TrainingStub newStub(io.grpc.Channel channel) {
    // The anonymous factory tells AbstractStub how to construct this concrete stub type.
    // AbstractStub.newStub calls the factory with the channel and default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<TrainingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TrainingStub>() {
        @java.lang.Override
        public TrainingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TrainingStub(channel, callOptions);
        }
      };
    return TrainingStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TrainingBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // This factory works the same way for the blocking flavour, whose calls wait on the calling
    // thread.
    io.grpc.stub.AbstractStub.StubFactory<TrainingBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TrainingBlockingStub>() {
        @java.lang.Override
        public TrainingBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TrainingBlockingStub(channel, callOptions);
        }
      };
    return TrainingBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static TrainingFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // This factory works the same way for the future flavour, which offers only the two unary
    // calls because a ListenableFuture holds a single response.
    io.grpc.stub.AbstractStub.StubFactory<TrainingFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TrainingFutureStub>() {
        @java.lang.Override
        public TrainingFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TrainingFutureStub(channel, callOptions);
        }
      };
    return TrainingFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * The Training service allows clients to compile (and re-compile) datasets
   * (such as wordsets), delete datasets, and to get information about datasets.
   * </pre>
   */
  public static abstract class TrainingImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Compiles or recompiles a wordset and returns a stream of jobs status
     * </pre>
     */
    public void compileWordsetAndWatch(CompileWordsetRequest request,
        io.grpc.stub.StreamObserver<WatchJobStatusResponse> responseObserver) {
      // Unless a subclass overrides this method, the client receives an UNIMPLEMENTED error
      // status. The same helper serves here even though this call is server-streaming.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCompileWordsetAndWatchMethod(), responseObserver);
    }

    /**
     * <pre>
     * Gets metadata information about an existing wordset including build status
     * </pre>
     */
    public void getWordsetMetadata(GetWordsetMetadataRequest request,
        io.grpc.stub.StreamObserver<GetWordsetMetadataResponse> responseObserver) {
      // Without an override, this call ends with an UNIMPLEMENTED status and no response.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetWordsetMetadataMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete an existing wordset.
     * </pre>
     */
    public void deleteWordset(DeleteWordsetRequest request,
        io.grpc.stub.StreamObserver<DeleteWordsetResponse> responseObserver) {
      // Without an override, this call ends with an UNIMPLEMENTED status and no response.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteWordsetMethod(), responseObserver);
    }

    /**
     * Each descriptor is paired with a handler of the matching call shape: the compile call is
     * wired as server streaming and the others as unary. The method id passed to each
     * MethodHandlers must be the one its switch routes to the matching override. The method is
     * final, so subclasses only override the three call methods.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCompileWordsetAndWatchMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                CompileWordsetRequest,
                WatchJobStatusResponse>(
                  this, METHODID_COMPILE_WORDSET_AND_WATCH)))
          .addMethod(
            getGetWordsetMetadataMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetWordsetMetadataRequest,
                GetWordsetMetadataResponse>(
                  this, METHODID_GET_WORDSET_METADATA)))
          .addMethod(
            getDeleteWordsetMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                DeleteWordsetRequest,
                DeleteWordsetResponse>(
                  this, METHODID_DELETE_WORDSET)))
          .build();
    }
  }

  /**
   * <pre>
   * The Training service allows clients to compile (and re-compile) datasets
   * (such as wordsets), delete datasets, and to get information about datasets.
   * </pre>
   */
  public static final class TrainingStub extends io.grpc.stub.AbstractAsyncStub<TrainingStub> {
    /**
     * Instances come from TrainingGrpc.newStub or from build, never from outside code directly.
     */
    private TrainingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build to produce a copy carrying changed CallOptions, such as a new
     * deadline, on the same channel.
     */
    @java.lang.Override
    protected TrainingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TrainingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Compiles or recompiles a wordset and returns a stream of jobs status
     * </pre>
     */
    public void compileWordsetAndWatch(CompileWordsetRequest request,
        io.grpc.stub.StreamObserver<WatchJobStatusResponse> responseObserver) {
      // The call returns at once. The observer receives onNext for each status update and then
      // exactly one of onCompleted or onError.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getCompileWordsetAndWatchMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Gets metadata information about an existing wordset including build status
     * </pre>
     */
    public void getWordsetMetadata(GetWordsetMetadataRequest request,
        io.grpc.stub.StreamObserver<GetWordsetMetadataResponse> responseObserver) {
      // The call returns at once. The observer gets a single onNext followed by onCompleted, or
      // onError if the call fails.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetWordsetMetadataMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete an existing wordset.
     * </pre>
     */
    public void deleteWordset(DeleteWordsetRequest request,
        io.grpc.stub.StreamObserver<DeleteWordsetResponse> responseObserver) {
      // The deletion result arrives asynchronously on the observer in the same single-response
      // pattern.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteWordsetMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * The Training service allows clients to compile (and re-compile) datasets
   * (such as wordsets), delete datasets, and to get information about datasets.
   * </pre>
   */
  public static final class TrainingBlockingStub extends io.grpc.stub.AbstractBlockingStub<TrainingBlockingStub> {
    /**
     * Instances come from newBlockingStub or from build when options change.
     */
    private TrainingBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * This returns a copy with new CallOptions, so setting options never mutates a shared stub.
     */
    @java.lang.Override
    protected TrainingBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TrainingBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Compiles or recompiles a wordset and returns a stream of jobs status
     * </pre>
     */
    public java.util.Iterator<WatchJobStatusResponse> compileWordsetAndWatch(
        CompileWordsetRequest request) {
      // The returned iterator blocks in hasNext or next until the next update arrives. A failed
      // call surfaces as a StatusRuntimeException thrown from the iterator.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getCompileWordsetAndWatchMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets metadata information about an existing wordset including build status
     * </pre>
     */
    public GetWordsetMetadataResponse getWordsetMetadata(GetWordsetMetadataRequest request) {
      // The method blocks until the response arrives. A non-OK status is thrown as
      // StatusRuntimeException instead of being returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetWordsetMetadataMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete an existing wordset.
     * </pre>
     */
    public DeleteWordsetResponse deleteWordset(DeleteWordsetRequest request) {
      // The method blocks until the response arrives, and failures are thrown as
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteWordsetMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * The Training service allows clients to compile (and re-compile) datasets
   * (such as wordsets), delete datasets, and to get information about datasets.
   * </pre>
   */
  public static final class TrainingFutureStub extends io.grpc.stub.AbstractFutureStub<TrainingFutureStub> {
    /**
     * Instances come from newFutureStub or from build when options change.
     */
    private TrainingFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * This returns a copy with new CallOptions and leaves the original stub untouched.
     */
    @java.lang.Override
    protected TrainingFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TrainingFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Gets metadata information about an existing wordset including build status
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<GetWordsetMetadataResponse> getWordsetMetadata(
        GetWordsetMetadataRequest request) {
      // The future completes with the response, or fails with the call's status exception.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetWordsetMetadataMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete an existing wordset.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<DeleteWordsetResponse> deleteWordset(
        DeleteWordsetRequest request) {
      // This works like getWordsetMetadata: the future either completes with the
      // DeleteWordsetResponse or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteWordsetMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids link bindService to the switch in MethodHandlers.invoke, so each value must stay
   * distinct and both places must agree.
   */
  private static final int METHODID_COMPILE_WORDSET_AND_WATCH = 0;
  private static final int METHODID_GET_WORDSET_METADATA = 1;
  private static final int METHODID_DELETE_WORDSET = 2;

  /**
   * MethodHandlers implements all four handler interfaces so one class can be handed to any
   * ServerCalls adapter. Only the single-request invoke is reached for this service's calls.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation whose overridden methods receive the dispatched calls.
     */
    private final TrainingImplBase serviceImpl;
    /**
     * Picks which service method invoke forwards to.
     */
    private final int methodId;

    MethodHandlers(TrainingImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts line up because bindService creates each handler with the request and
     * response types of the id it carries.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_COMPILE_WORDSET_AND_WATCH:
          serviceImpl.compileWordsetAndWatch((CompileWordsetRequest) request,
              (io.grpc.stub.StreamObserver<WatchJobStatusResponse>) responseObserver);
          break;
        case METHODID_GET_WORDSET_METADATA:
          serviceImpl.getWordsetMetadata((GetWordsetMetadataRequest) request,
              (io.grpc.stub.StreamObserver<GetWordsetMetadataResponse>) responseObserver);
          break;
        case METHODID_DELETE_WORDSET:
          serviceImpl.deleteWordset((DeleteWordsetRequest) request,
              (io.grpc.stub.StreamObserver<DeleteWordsetResponse>) responseObserver);
          break;
        // An id outside the three constants fails here with AssertionError.
        default:
          throw new AssertionError();
      }
    }

    /**
     * This variant serves client- and bidi-streaming calls. The service declares none, so every id
     * falls to default and throws.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * This supplier gives gRPC reflection access to the protobuf schema. The file descriptor comes
   * from TrainingProto, and the service is looked up in it by its short name.
   */
  private static abstract class TrainingBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    TrainingBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.ixnotec.rpc.asr.v1beta1.TrainingProto.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The lookup uses the short name "Training", not the package-qualified SERVICE_NAME.
      return getFileDescriptor().findServiceByName("Training");
    }
  }

  /**
   * This supplier is attached to the whole service descriptor, so it adds nothing beyond the file
   * and service lookups.
   */
  private static final class TrainingFileDescriptorSupplier
      extends TrainingBaseDescriptorSupplier {
    TrainingFileDescriptorSupplier() {}
  }

  /**
   * This per-method supplier resolves its proto method by name on each request. The name passed to
   * it must equal the method name used in the matching descriptor.
   */
  private static final class TrainingMethodDescriptorSupplier
      extends TrainingBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    TrainingMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName returns null when the service has no method of that name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * This field caches the service descriptor and stays null until getServiceDescriptor first
   * builds it.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * The method uses the same double-checked locking as the method getters. Building the descriptor
   * calls all three method getters, so this also creates any descriptors not yet cached, and
   * bindService reaches it through ServerServiceDefinition.builder.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (TrainingGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new TrainingFileDescriptorSupplier())
              .addMethod(getCompileWordsetAndWatchMethod())
              .addMethod(getGetWordsetMetadataMethod())
              .addMethod(getDeleteWordsetMethod())
              .build();
        }
      }
    }
    return result;
  }
}
