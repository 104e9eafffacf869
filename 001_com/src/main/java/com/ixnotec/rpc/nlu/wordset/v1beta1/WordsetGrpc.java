/*
 * Client stubs and a server base class for a three-method remote wordset service, built on gRPC
 * with protobuf marshalling. CompileWordsetAndWatch streams many WatchJobStatusResponse messages
 * back for one request, while GetWordsetMetadata and DeleteWordset each return a single response.
 * Each method descriptor is built lazily on first use and cached in a volatile static field under
 * double-checked locking on the class monitor. The async, blocking and future stubs and the server
 * binding all fetch descriptors through the same getters, so client and server agree on names,
 * call types and marshallers. On the server, bindService routes each call through a MethodHandlers
 * instance, keyed by an integer id, into the overridable methods of WordsetImplBase.
 */
package com.ixnotec.rpc.nlu.wordset.v1beta1;

public final class WordsetGrpc {

  private WordsetGrpc() {}

  /**
   * Fully qualified proto service name that prefixes every full method name as "service/method",
   * for example SERVICE_NAME + "/DeleteWordset"; the server must register the same string, or gRPC
   * rejects calls with UNIMPLEMENTED.
   */
  public static final String SERVICE_NAME = "nuance.nlu.wordset.v1beta1.Wordset";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest,
      com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse> getCompileWordsetAndWatchMethod;

  /**
   * Returns the shared descriptor for the server-streaming compile call, building it on the first
   * call; later calls return the same cached instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CompileWordsetAndWatch",
      requestType = com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest.class,
      responseType = com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest,
      com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse> getCompileWordsetAndWatchMethod() {
    // Reads the volatile field into a local once, so the fast path costs a single volatile read
    // when the descriptor already exists.
    io.grpc.MethodDescriptor<com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest, com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse> getCompileWordsetAndWatchMethod;
    // Unlocked first check; it is only null before the first successful build.
    if ((getCompileWordsetAndWatchMethod = WordsetGrpc.getCompileWordsetAndWatchMethod) == null) {
      synchronized (WordsetGrpc.class) {
        // Checks again under the lock because another thread may have built the descriptor between
        // the first check and acquiring the monitor; without this, two different descriptor
        // objects could be handed out.
        if ((getCompileWordsetAndWatchMethod = WordsetGrpc.getCompileWordsetAndWatchMethod) == null) {
          // Writes the field only after build() finishes, so the volatile write publishes a fully
          // constructed descriptor to threads taking the unlocked path.
          WordsetGrpc.getCompileWordsetAndWatchMethod = getCompileWordsetAndWatchMethod =
              io.grpc.MethodDescriptor.<com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest, com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CompileWordsetAndWatch"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse.getDefaultInstance()))
              .setSchemaDescriptor(new WordsetMethodDescriptorSupplier("CompileWordsetAndWatch"))
              .build();
        }
      }
    }
    // Non-null here on every path: either the cached value or the one just built under the lock.
    return getCompileWordsetAndWatchMethod;
  }

  /**
   * Cache for the metadata descriptor; it stays null until getGetWordsetMetadataMethod first runs
   * and is then never replaced.
   */
  private static volatile io.grpc.MethodDescriptor<com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest,
      com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse> getGetWordsetMetadataMethod;

  /**
   * Same lazy double-checked pattern as the compile descriptor, but declared UNARY, so exactly one
   * response is expected per request.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetWordsetMetadata",
      requestType = com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest.class,
      responseType = com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest,
      com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse> getGetWordsetMetadataMethod() {
    io.grpc.MethodDescriptor<com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest, com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse> getGetWordsetMetadataMethod;
    // Unlocked fast path; a non-null value skips the synchronized block entirely.
    if ((getGetWordsetMetadataMethod = WordsetGrpc.getGetWordsetMetadataMethod) == null) {
      synchronized (WordsetGrpc.class) {
        if ((getGetWordsetMetadataMethod = WordsetGrpc.getGetWordsetMetadataMethod) == null) {
          // Marshallers come from the default message instances, which tell ProtoUtils how to
          // parse bytes into each request and response type.
          WordsetGrpc.getGetWordsetMetadataMethod = getGetWordsetMetadataMethod =
              io.grpc.MethodDescriptor.<com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest, com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetWordsetMetadata"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse.getDefaultInstance()))
              .setSchemaDescriptor(new WordsetMethodDescriptorSupplier("GetWordsetMetadata"))
              .build();
        }
      }
    }
    return getGetWordsetMetadataMethod;
  }

  /**
   * Cache for the delete descriptor, filled once on first access and shared by all stubs and the
   * server binding.
   */
  private static volatile io.grpc.MethodDescriptor<com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest,
      com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse> getDeleteWordsetMethod;

  /**
   * Unary descriptor for deletion, built lazily with the same locking as the other two.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteWordset",
      requestType = com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest.class,
      responseType = com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest,
      com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse> getDeleteWordsetMethod() {
    io.grpc.MethodDescriptor<com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest, com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse> getDeleteWordsetMethod;
    // The second null check inside the lock keeps a concurrent first call from building a
    // duplicate descriptor.
    if ((getDeleteWordsetMethod = WordsetGrpc.getDeleteWordsetMethod) == null) {
      synchronized (WordsetGrpc.class) {
        if ((getDeleteWordsetMethod = WordsetGrpc.getDeleteWordsetMethod) == null) {
          WordsetGrpc.getDeleteWordsetMethod = getDeleteWordsetMethod =
              io.grpc.MethodDescriptor.<com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest, com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteWordset"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse.getDefaultInstance()))
              .setSchemaDescriptor(new WordsetMethodDescriptorSupplier("DeleteWordset"))
              .build();
        }
      }
    }
    return getDeleteWordsetMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static WordsetStub newStub(io.grpc.Channel channel) {
    // The factory lets the stub library create WordsetStub instances; newStub(factory, channel)
    // starts the stub with default call options.
    io.grpc.stub.AbstractStub.StubFactory<WordsetStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<WordsetStub>() {
        @java.lang.Override
        public WordsetStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new WordsetStub(channel, callOptions);
        }
      };
    return WordsetStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static WordsetBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Blocking stubs use the same factory approach; each call on them holds the calling thread
    // until the server answers.
    io.grpc.stub.AbstractStub.StubFactory<WordsetBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<WordsetBlockingStub>() {
        @java.lang.Override
        public WordsetBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new WordsetBlockingStub(channel, callOptions);
        }
      };
    return WordsetBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static WordsetFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The future stub offers only the two unary methods, because a stream of compile status
    // messages cannot be delivered through a single future.
    io.grpc.stub.AbstractStub.StubFactory<WordsetFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<WordsetFutureStub>() {
        @java.lang.Override
        public WordsetFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new WordsetFutureStub(channel, callOptions);
        }
      };
    return WordsetFutureStub.newStub(factory, channel);
  }

  /**
   * Extend this class and override the service methods to implement the server; any method left
   * unoverridden answers clients with an UNIMPLEMENTED status.
   */
  public static abstract class WordsetImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Create a wordset, compile it and wait for the compilation to end.
     * </pre>
     */
    public void compileWordsetAndWatch(com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest request,
        io.grpc.stub.StreamObserver<com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse> responseObserver) {
      // Default behaviour closes the response observer with UNIMPLEMENTED; although the helper
      // name says unary, it only ends the call with an error, so it also serves this streaming
      // method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCompileWordsetAndWatchMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get the metadata of a wordset.
     * </pre>
     */
    public void getWordsetMetadata(com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest request,
        io.grpc.stub.StreamObserver<com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetWordsetMetadataMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete a wordset.
     * </pre>
     */
    public void deleteWordset(com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest request,
        io.grpc.stub.StreamObserver<com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteWordsetMethod(), responseObserver);
    }

    /**
     * Builds the server-side definition; the compile method is wrapped as server streaming and the
     * other two as unary, and each id passed here must match a case in MethodHandlers.invoke or
     * dispatch fails.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCompileWordsetAndWatchMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest,
                com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse>(
                  this, METHODID_COMPILE_WORDSET_AND_WATCH)))
          .addMethod(
            getGetWordsetMetadataMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest,
                com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse>(
                  this, METHODID_GET_WORDSET_METADATA)))
          .addMethod(
            getDeleteWordsetMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest,
                com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse>(
                  this, METHODID_DELETE_WORDSET)))
          .build();
    }
  }

  /**
   * Async stub: each call returns at once and delivers responses, completion or errors to the
   * supplied StreamObserver on gRPC threads.
   */
  public static final class WordsetStub extends io.grpc.stub.AbstractAsyncStub<WordsetStub> {
    private WordsetStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the stub library when options such as a deadline are changed through the
     * with-methods, producing a new stub on the same channel with the new options.
     */
    @java.lang.Override
    protected WordsetStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new WordsetStub(channel, callOptions);
    }

    /**
     * <pre>
     * Create a wordset, compile it and wait for the compilation to end.
     * </pre>
     */
    public void compileWordsetAndWatch(com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest request,
        io.grpc.stub.StreamObserver<com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse> responseObserver) {
      // A fresh ClientCall is created per invocation with the stub's current call options; the
      // observer's onNext may fire many times before onCompleted.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getCompileWordsetAndWatchMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get the metadata of a wordset.
     * </pre>
     */
    public void getWordsetMetadata(com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest request,
        io.grpc.stub.StreamObserver<com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse> responseObserver) {
      // Unary async call: the observer receives one onNext followed by onCompleted, or a single
      // onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetWordsetMetadataMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete a wordset.
     * </pre>
     */
    public void deleteWordset(com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest request,
        io.grpc.stub.StreamObserver<com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse> responseObserver) {
      // Same unary pattern as the metadata call, using the delete descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteWordsetMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: methods return only once the response or the next streamed message is
   * available, and failures surface as StatusRuntimeException.
   */
  public static final class WordsetBlockingStub extends io.grpc.stub.AbstractBlockingStub<WordsetBlockingStub> {
    private WordsetBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected WordsetBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Rebuilds the stub with changed call options, keeping the same channel.
      return new WordsetBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Create a wordset, compile it and wait for the compilation to end.
     * </pre>
     */
    public java.util.Iterator<com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse> compileWordsetAndWatch(
        com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest request) {
      // Each hasNext or next on the returned iterator waits for the next status message; iteration
      // ends when the server completes the stream, and a failure status is thrown from the
      // iterator.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getCompileWordsetAndWatchMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get the metadata of a wordset.
     * </pre>
     */
    public com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse getWordsetMetadata(com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest request) {
      // Waits for the single response; a non-OK status from the server is thrown as
      // StatusRuntimeException instead of being returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetWordsetMetadataMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete a wordset.
     * </pre>
     */
    public com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse deleteWordset(com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest request) {
      // Blocking unary delete; the thread waits for the response or an error status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteWordsetMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: unary calls return a ListenableFuture that completes with the response or fails
   * with the call's status.
   */
  public static final class WordsetFutureStub extends io.grpc.stub.AbstractFutureStub<WordsetFutureStub> {
    private WordsetFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected WordsetFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Recreates the future stub when call options change, keeping the same channel.
      return new WordsetFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get the metadata of a wordset.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse> getWordsetMetadata(
        com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest request) {
      // The request is sent immediately; the future finishes when the single response or an error
      // arrives.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetWordsetMetadataMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete a wordset.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse> deleteWordset(
        com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest request) {
      // Same future-based unary pattern as the metadata call, for deletion.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteWordsetMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids only route calls inside MethodHandlers; they must stay distinct and match both bindService
   * and the switch cases.
   */
  private static final int METHODID_COMPILE_WORDSET_AND_WATCH = 0;
  private static final int METHODID_GET_WORDSET_METADATA = 1;
  private static final int METHODID_DELETE_WORDSET = 2;

  /**
   * Implements all four server call shapes so one class fits whichever ServerCalls adapter
   * bindService uses; only the unary and server-streaming invoke is reached by this service.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service implementation whose methods receive the dispatched calls.
     */
    private final WordsetImplBase serviceImpl;
    /**
     * Selects which service method invoke calls, for example 0 for compileWordsetAndWatch.
     */
    private final int methodId;

    MethodHandlers(WordsetImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_COMPILE_WORDSET_AND_WATCH:
          serviceImpl.compileWordsetAndWatch((com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest) request,
              (io.grpc.stub.StreamObserver<com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse>) responseObserver);
          break;
        case METHODID_GET_WORDSET_METADATA:
          serviceImpl.getWordsetMetadata((com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest) request,
              (io.grpc.stub.StreamObserver<com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse>) responseObserver);
          break;
        case METHODID_DELETE_WORDSET:
          serviceImpl.deleteWordset((com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest) request,
              (io.grpc.stub.StreamObserver<com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse>) responseObserver);
          break;
        default:
          // Reached only if an id is bound in bindService without a matching case here.
          throw new AssertionError();
      }
    }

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
   * Links the service to its protobuf schema, taken from the WordsetProto file descriptor, so gRPC
   * tooling can look up message and method definitions.
   */
  private static abstract class WordsetBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    WordsetBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.ixnotec.rpc.nlu.wordset.v1beta1.WordsetProto.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its short proto name within the file; the lookup returns null if
      // the proto service is renamed.
      return getFileDescriptor().findServiceByName("Wordset");
    }
  }

  /**
   * Supplies the file and service schema for the service descriptor as a whole, adding nothing to
   * the base class.
   */
  private static final class WordsetFileDescriptorSupplier
      extends WordsetBaseDescriptorSupplier {
    WordsetFileDescriptorSupplier() {}
  }

  /**
   * Adds per-method schema lookup; each method descriptor holds one instance naming its proto
   * method.
   */
  private static final class WordsetMethodDescriptorSupplier
      extends WordsetBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must equal the method name in the proto exactly, for example "DeleteWordset", for the lookup
     * to find it.
     */
    private final String methodName;

    WordsetMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method through the service descriptor on every call and returns null when no
      // method of that name exists.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the aggregate service descriptor, filled once by getServiceDescriptor and then
   * reused.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once, with double-checked locking, from all three method
   * descriptors and the file schema supplier; bindService relies on it matching the methods it
   * registers.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (WordsetGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The method getters called here lock the same class monitor, which is reentrant, so
          // calling them while holding it cannot deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new WordsetFileDescriptorSupplier())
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
