package com.app.jagles.audio;

/**
 *@Description：alaw转码工具
 */
public class PCMA extends G711Base {
    /**
     * Converts A-law data to linear.
     * @param buf - encoded data buffer
     * @param linear - decoded data buffer
     * @param len - encoded data length
     */
    public static void alaw2linear(byte[]  buf, short[] linear, int len)
    {
        // a2s is indexed by the unsigned byte value, so buf[count] & 0xFF keeps the index in
        // 0..255; linear must hold at least len entries.
        int count = 0;
        for(count = 0; count < len; count++) {
            linear[count] = (short) a2s[(buf[count] & 0xFF)];
        }
    }

    /**
     * Converts A-law data to little-endian 16-bit linear bytes.
     * @param buf - encoded data buffer
     * @param len - encoded data length
     * @return byte[]
     */
    public static byte[] alaw2linear(byte[]  buf, int len)
    {
        // Each A-law byte expands to one 16-bit sample, so the output is twice the input length;
        // for example, len 160 gives 320 bytes.
        byte[] rawData = new byte[len * 2];
        int count = 0;
        for(count = 0; count < len; count++) {
            short tmp_S_value = (short) a2s[(buf[count] & 0xFF)];
            // The low byte goes first, which makes the output little-endian.
            rawData[2 * count] = (byte) (tmp_S_value & 0xFF);
            rawData[2 * count + 1] = (byte) ((tmp_S_value >> 8) & 0xFF);
        }
        return rawData;
    }

    /**
     * Converts A-law data to linear, repeating each input sample rate times.
     * @param buf - encoded data buffer
     * @param linear - decoded data buffer
     * @param len - decoded data length
     * @param rate - upsampling factor
     */
    public static void alaw2linear(byte[]  buf, short[] linear, int len, int rate)
    {
        // Here len counts output samples, not input bytes; buf must hold at least ceil(len / rate)
        // bytes, and a rate of zero throws ArithmeticException.
        int count = 0;
        for(count = 0; count < len; count++) {
            // Integer division repeats each input sample rate times; with rate 2, outputs 0 and 1
            // both come from buf[0].
            linear[count] = (short) a2s[(buf[count / rate] & 0xFF)];
        }
    }

    /**
     * Converts linear to A-law
     * @param buf - decoded data buffer
     * @param offset - offset into buf
     * @param out - encoded data buffer
     * @param len - decoded data length in bytes
     */
    public static void linear2alaw(short[]  buf, int offset, byte[] out, int len)
    {
        // len is in bytes, so len/2 samples are encoded; an odd len drops its last byte.
        int count;
        for (count = 0; count < len/2; count++) {
            // Masking with 0xffff turns a negative short into an unsigned index 0..65535, so s2a
            // is indexed over the whole 16-bit range.
            out[count] = (byte) s2a[buf[count+offset]&0xffff];
        }
    }

    /**
     * This returns dBFS from the RMS of samples normalised to [-1, 1). It loops over all of datas
     * but divides by size. Silence gives log10(0) = -Infinity, which the int cast turns into
     * Integer.MIN_VALUE.
     */
    public static int calcDecibelLevel(short[] datas, int size){
        double sum = 0;
        for(short data : datas){
            double lUnit16 = data;
            lUnit16 = (lUnit16/32768);
            sum = (lUnit16*lUnit16) + sum;
        }

        double result = sum/size;
        result = Math.sqrt(result);
        result = Math.log10(result)*20;
        return (int) result;
    }

    /**
     * SPL=10lg <(∑x(i)^2)/k>
     * x(i)代表刻度的绝对幅值，k为计算的数据个数
     * @param lineShorts
     * @param size
     * @return
     */
    public static double calDecibelLevel2(short[] lineShorts, int size){
        long square = 0;
        for (int i = 0; i < lineShorts.length; i++) {
            square = lineShorts[i] * lineShorts[i] + square;
        }

        // With square = 0 this is 10*log10(0) = -Infinity; a size of 0 gives NaN or Infinity.
        double spl = 10 * Math.log10(square / (double)size);
        return spl;
    }

}
