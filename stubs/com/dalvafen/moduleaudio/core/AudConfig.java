/*
 * Stand-in for the audio module's native processing library (echo cancelling, gain, voice
 * activity): the configuration of the processor.
 */
package com.dalvafen.moduleaudio.core;

public class AudConfig {

    public final int sampleRate;
    public final int agc;
    public final int gain;
    public final int echo;

    private AudConfig(Builder builder) {
        sampleRate = builder.sampleRate;
        agc = builder.agc;
        gain = builder.gain;
        echo = builder.echo;
    }

    public static class Builder {
        private int sampleRate = 8000;
        private int agc;
        private int gain;
        private int echo;

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setAgc(int agc) {
            this.agc = agc;
            return this;
        }

        public Builder setGain(int gain) {
            this.gain = gain;
            return this;
        }

        public Builder setEcho(int echo) {
            this.echo = echo;
            return this;
        }

        public AudConfig build() {
            return new AudConfig(this);
        }
    }
}
