package com.sellavel.mp3merger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Builds MP3 frames and WAV files byte by byte for the tests. */
public class AudioFiles {
    /** MPEG1 Layer III, no CRC, 128 kbps, 44100 Hz, stereo: 417 bytes a frame, 1152 samples. */
    public static final int V1_STEREO = 0xFFFB9000;
    /** Bit of global_gain after the header of a V1_STEREO frame. */
    public static final int GAIN_V1_STEREO = 9 + 3 + 8 + 12 + 9;

    /** A frame of length bytes with header, zero data and gain at gainBit after the header. */
    public static byte[] frame(int header, int length, int gainBit, int gain) {
        byte[] frame = new byte[length];
        for (int i = 0; i < 4 && i < length; i++) {
            frame[i] = (byte) (header >> (24 - 8 * i));
        }
        for (int i = 0; i < 8 && length > 4; i++) {
            int bit = 32 + gainBit + i;
            frame[bit >> 3] |= ((gain >> (7 - i)) & 1) << (7 - (bit & 7));
        }
        return frame;
    }

    /** Writes count V1_STEREO frames of rising gain; frame i holds i in its last byte. */
    public static byte[] writeMp3(File file, int count) throws IOException {
        byte[][] frames = new byte[count][];
        for (int i = 0; i < count; i++) {
            frames[i] = frame(V1_STEREO, 417, GAIN_V1_STEREO, i % 256);
            frames[i][416] = (byte) i;
        }
        return write(file, frames);
    }

    /** Writes a mono 16-bit WAV of the given samples at 8000 Hz. */
    public static byte[] writeWav(File file, short[] samples) throws IOException {
        byte[] data = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            data[2 * i] = (byte) samples[i];
            data[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        return write(file, ascii("RIFF"), le(36 + data.length), ascii("WAVEfmt "), le(16),
                new byte[] {1, 0, 1, 0}, le(8000), le(16000), new byte[] {2, 0, 16, 0}, ascii("data"), le(data.length), data);
    }

    public static byte[] write(File file, byte[]... parts) throws IOException {
        file.getParentFile().mkdirs();
        byte[] bytes = concat(parts);
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return bytes;
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    public static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    public static byte[] le(int value) {
        return new byte[] {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
