package xaas.sample.standin;

import com.ixnotec.rpc.nlu.v1.InterpretRequest;
import com.ixnotec.rpc.nlu.v1.InterpretResponse;
import com.ixnotec.rpc.nlu.v1.InterpretResult;
import com.ixnotec.rpc.nlu.v1.RuntimeGrpc;
import com.ixnotec.rpc.nlu.v1.Status;

import io.grpc.stub.StreamObserver;

/**
 * STAND-IN for the language understanding runtime. There is no intent model: the result's literal
 * is the input text, and an empty input is refused.
 */
final class RuntimeService extends RuntimeGrpc.RuntimeImplBase {
    @Override
    public void interpret(InterpretRequest request, StreamObserver<InterpretResponse> out) {
        String text = request.getInput().getText();
        InterpretResponse.Builder response = InterpretResponse.newBuilder();
        if (text.isBlank()) {
            response.setStatus(Status.newBuilder().setCode(400).setMessage("Empty input text"));
        } else {
            // Only the literal is set. The result never carries an intent or entities.
            response.setStatus(Status.newBuilder().setCode(200).setMessage("OK"))
                    .setResult(InterpretResult.newBuilder().setLiteral(text));
        }
        out.onNext(response.build());
        out.onCompleted();
    }
}
