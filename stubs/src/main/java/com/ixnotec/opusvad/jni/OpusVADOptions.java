package com.ixnotec.opusvad.jni;

/**
 * STAND-IN for the options type of the native OpusVAD binding (see OpusVAD): the settings the
 * sample reads from its params file, passed on to the endpointer.
 */
public class OpusVADOptions {
    private final String ctx;
    private final int complexity;
    private final int bitRateType;
    private final int sosWindowMs;
    private final int eosWindowMs;
    private final int speechDetectionSensitivity;

    public OpusVADOptions(String ctx, int complexity, int bitRateType, int sosWindowMs, int eosWindowMs,
                          int speechDetectionSensitivity) {
        this.ctx = ctx;
        this.complexity = complexity;
        this.bitRateType = bitRateType;
        this.sosWindowMs = sosWindowMs;
        this.eosWindowMs = eosWindowMs;
        this.speechDetectionSensitivity = speechDetectionSensitivity;
    }

    public String getCtx() {
        return ctx;
    }

    public int getSosWindowMs() {
        return sosWindowMs;
    }

    public int getEosWindowMs() {
        return eosWindowMs;
    }
}
