package xaas.sample.standin;

import com.ixnotec.rpc.asr.v1.EnumResultType;
import com.ixnotec.rpc.asr.v1.Hypothesis;
import com.ixnotec.rpc.asr.v1.RecognitionInitMessage;
import com.ixnotec.rpc.asr.v1.RecognitionRequest;
import com.ixnotec.rpc.asr.v1.RecognitionResponse;
import com.ixnotec.rpc.asr.v1.RecognizerGrpc;
import com.ixnotec.rpc.asr.v1.Result;
import com.ixnotec.rpc.asr.v1.StartOfSpeech;
import com.ixnotec.rpc.asr.v1.Status;

import io.grpc.stub.StreamObserver;

import java.io.ByteArrayOutputStream;
import java.util.stream.Collectors;

/**
 * STAND-IN for the speech recognizer. There is no speech engine: when the client half-closes, it
 * answers with one FINAL result that says what audio it received (raw PCM, 16 kHz, 16-bit signed
 * little-endian mono): its length, how much of it was above a silence level, and the resources
 * of the init message.
 */
final class RecognizerService extends RecognizerGrpc.RecognizerImplBase {
    /** 20 ms of audio. */
    static final int FRAME_BYTES = 640;
    /** A frame whose peak sample reaches this level counts as sound. */
    static final int SILENCE_LEVEL = 1000;

    private static RecognitionResponse status(int code, String message, String details) {
        return RecognitionResponse.newBuilder()
                .setStatus(Status.newBuilder().setCode(code).setMessage(message).setDetails(details)).build();
    }

    @Override
    public StreamObserver<RecognitionRequest> recognize(StreamObserver<RecognitionResponse> out) {
        return new StreamObserver<RecognitionRequest>() {
            private RecognitionInitMessage init;
            private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
            private boolean failed;

            @Override
            public void onNext(RecognitionRequest request) {
                if (failed) {
                    return;
                }
                if (request.hasRecognitionInitMessage()) {
                    init = request.getRecognitionInitMessage();
                    out.onNext(status(100, "Continue", ""));
                } else if (init == null) {
                    failed = true;
                    out.onNext(status(400, "Bad request", "Audio received before the recognition init message"));
                    out.onCompleted();
                } else {
                    audio.writeBytes(request.getAudio().toByteArray());
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
                if (failed) {
                    return;
                }
                if (init == null) {
                    out.onNext(status(400, "Bad request", "No recognition init message"));
                    out.onCompleted();
                    return;
                }
                byte[] pcm = audio.toByteArray();
                int frames = pcm.length / FRAME_BYTES, soundFrames = 0, firstSound = -1;
                for (int f = 0; f < frames; f++) {
                    int peak = 0;
                    for (int i = f * FRAME_BYTES; i < (f + 1) * FRAME_BYTES; i += 2) {
                        peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
                    }
                    if (peak >= SILENCE_LEVEL) {
                        soundFrames++;
                        firstSound = firstSound < 0 ? f : firstSound;
                    }
                }
                if (firstSound >= 0) {
                    out.onNext(RecognitionResponse.newBuilder().setStartOfSpeech(
                            StartOfSpeech.newBuilder().setFirstAudioToStartOfSpeechMs(firstSound * 20)).build());
                }
                // Where a recognizer would transcribe speech, this text only reports sizes.
                // pcm.length / 32 is ms at 32 bytes per ms, and sound is counted in whole 20 ms
                // frames. So 1000 ms with 30 loud frames gives "1000 ms of audio, 600 ms above
                // silence".
                String text = String.format("%d ms of audio, %d ms above silence", pcm.length / 32, soundFrames * 20);
                if (init.getResourcesCount() > 0) {
                    text += ", resources: " + init.getResourcesList().stream()
                            .map(r -> r.getExternalReference().getType() + " " + r.getExternalReference().getUri())
                            .collect(Collectors.joining(", "));
                }
                out.onNext(RecognitionResponse.newBuilder().setResult(Result.newBuilder()
                        .setResultType(EnumResultType.FINAL)
                        .addHypotheses(Hypothesis.newBuilder()
                                .setAverageConfidence(frames == 0 ? 0 : (float) soundFrames / frames)
                                .setFormattedText(text))).build());
                out.onNext(status(200, "Success", ""));
                out.onCompleted();
            }
        };
    }
}
