/*
 * Builds an MP4 box tree in memory and serializes it to bytes. Each atom holds either a raw
 * payload or a list of child atoms, never both, and recomputes its size whenever content is added.
 * The three-argument constructor adds a 4-byte header holding one flags byte and 24 bits of extra.
 * toBytes writes the size, the id and that optional header, then either the payload or each
 * child's bytes in insertion order. findChild walks a dotted path such as "moov.trak" down the
 * tree.
 */
package com.sellavel.mp3merger.audio;

class Mp4Atom {
    private byte[] data;
    private Mp4Atom[] children;
    /**
     * Only the low 24 bits are serialized, in bytes 9 to 11.
     */
    private int extra;
    /**
     * -1 marks an atom without the flags/extra header. Any value of 0 or above makes the header
     * part of the size and the output.
     */
    private byte flags;
    private int id;
    /**
     * 8 bytes cover the 4-byte size field and the 4-byte id, before any payload or children.
     */
    private int size = 8;

    public Mp4Atom(String id) {
        this.id = encodeId(id);
        this.data = null;
        this.children = null;
        this.flags = (byte) -1;
        this.extra = 0;
    }

    public Mp4Atom(String id, byte flags, int extra) {
        this.size = 12;
        this.id = encodeId(id);
        this.data = null;
        this.children = null;
        this.flags = flags;
        this.extra = extra;
    }

    // Packs the four characters of the id into one int, the first character in the highest byte.
    // Each byte is masked so that a character of 0x80 or above does not spill into the others.
    private int encodeId(String id) {
        return ((byte) id.charAt(0) << 24) | 0 | (((byte) id.charAt(1) & 255) << 16) | (((byte) id.charAt(2) & 255) << 8) | ((byte) id.charAt(3) & 255);
    }

    private void updateSize() {
        int i = 8;
        // A non-negative flags byte adds the 4 header bytes, giving a base of 12 instead of 8.
        if (this.flags >= (byte) 0) {
            i = 12;
        }
        if (this.data != null) {
            i += this.data.length;
        } else if (this.children != null) {
            Mp4Atom[] frames = this.children;
            int length = frames.length;
            for (int index = 0; index < length; index++) {
                // Each child's size is read at this moment, so a child must be fully built before
                // it is added; later changes to it do not reach this total.
                i += frames[index].getSize();
            }
        }
        this.size = i;
    }

    public int getSize() {
        return this.size;
    }

    public Mp4Atom findChild(String child) {
        if (this.children == null) {
            return null;
        }
        // The limit of 2 splits only at the first dot: "moov.trak.mdia" becomes "moov" and
        // "trak.mdia". The remainder is searched recursively in the first child whose id matches.
        String[] parts = child.split("\\.", 2);
        for (Mp4Atom atom : this.children) {
            if (atom.getId().equals(parts[0])) {
                return parts.length == 1 ? atom : atom.findChild(parts[1]);
            }
        }
        return null;
    }

    public boolean addChild(Mp4Atom child) {
        if (this.data != null || child == null) {
            return false;
        }
        // The array grows by exactly one slot per call, and the existing children are copied
        // across in order.
        int i = this.children != null ? this.children.length + 1 : 1;
        Mp4Atom[] frames = new Mp4Atom[i];
        if (this.children != null) {
            System.arraycopy(this.children, 0, frames, 0, this.children.length);
        }
        frames[i - 1] = child;
        this.children = frames;
        updateSize();
        return true;
    }

    public boolean setData(byte[] data) {
        if (this.children != null || data == null) {
            return false;
        }
        this.data = data;
        updateSize();
        return true;
    }

    public String getId() {
        // Reverses encodeId by taking each byte, highest first, as one character.
        return (("" + ((char) ((this.id >> 24) & 255))) + ((char) ((this.id >> 16) & 255))) + ((char) ((this.id >> 8) & 255)) + ((char) (this.id & 255));
    }

    public byte[] getData() {
        return this.data;
    }

    public byte[] toBytes() {
        int i = 8;
        // The buffer length is the cached size, so the payload and all children must add up to it
        // exactly.
        byte[] result = new byte[this.size];
        result[0] = (byte) ((this.size >> 24) & 255);
        result[1] = (byte) ((this.size >> 16) & 255);
        result[2] = (byte) ((this.size >> 8) & 255);
        result[3] = (byte) (this.size & 255);
        result[4] = (byte) ((this.id >> 24) & 255);
        result[5] = (byte) ((this.id >> 16) & 255);
        result[6] = (byte) ((this.id >> 8) & 255);
        result[7] = (byte) (this.id & 255);
        if (this.flags >= (byte) 0) {
            result[8] = this.flags;
            result[9] = (byte) ((this.extra >> 16) & 255);
            result[10] = (byte) ((this.extra >> 8) & 255);
            result[11] = (byte) (this.extra & 255);
            i = 12;
        }
        if (this.data != null) {
            System.arraycopy(this.data, 0, result, i, this.data.length);
        } else if (this.children != null) {
            for (Mp4Atom atom : this.children) {
                byte[] bytes = atom.toBytes();
                System.arraycopy(bytes, 0, result, i, bytes.length);
                i += bytes.length;
            }
        }
        return result;
    }

    // Hex dump of the serialized frame, eight bytes per line.
    @Override
    public String toString() {
        String str = "";
        byte[] bytes = toBytes();
        for (int i = 0; i < bytes.length; i++) {
            // A newline starts each group of eight bytes after the first. For 9 bytes the output
            // is eight comma-separated values, then a newline, then the ninth value.
            if (i % 8 == 0 && i > 0) {
                str = str + "\n";
            }
                str = str + String.format("0x%02X", new Object[] {Byte.valueOf(bytes[i])});
            if (i < bytes.length - 1) {
                str = str + ",";
                // The separator after a value is ", " inside a row and a bare "," at the end of a
                // row.
                if (i % 8 < 7) {
                    str = str + " ";
                }
            }
        }
        return str + "\n";
    }
}
