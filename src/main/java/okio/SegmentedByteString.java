/*
 * Presents bytes spread across several segment arrays as one read-only byte string without copying
 * the bytes out. The constructor walks the buffer's segment list twice: first to count the
 * segments it needs, then to capture each data array and build a directory of offsets. Every other
 * method finds bytes through that directory. getByte, rangeEquals, hashCode, toByteArray and write
 * walk the segments in place. Text, hashing, substring and lowercase work first flattens the bytes
 * into one contiguous ByteString, and serialization goes through that flattened form too.
 */
package okio;

import java.util.Arrays;

final class SegmentedByteString extends ByteString {
    /**
     * Each entry is a segment's whole backing array, taken by reference from the source buffer.
     * The valid bytes start at the position stored in the directory.
     */
    final transient byte[][] segments;

    /**
     * The array has two halves of equal length. Entry i holds the cumulative end offset of segment
     * i within this string. Entry segments.length + i holds where that segment's bytes begin
     * inside its array. For segments of 3 bytes at pos 5 and 4 bytes at pos 0 with byteCount 6,
     * the directory is [3, 6, 5, 0].
     */
    final transient int[] directory;

    SegmentedByteString(Buffer buffer,
                        int byteCount) {
        super(null);
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        // Walk through the buffer to count how many segments we'll need.
        int offset = 0;
        int segmentCount = 0;
        // Counting stops as soon as the covered bytes reach byteCount. A segment that is only
        // partly needed still counts, and later segments are not visited.
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }

        // Walk through the buffer again to assign segments and build the directory.
        segments = new byte[segmentCount][];
        directory = new int[segmentCount * 2];
        offset = 0;
        int segmentIndex = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            segments[segmentIndex] = s.data;
            offset += s.limit - s.pos;
            // The last captured segment may hold more bytes than requested, and clamping its end
            // offset trims it. In the example the second segment would reach 7, so its end offset
            // is stored as 6.
            if (offset > byteCount) {
                offset = byteCount; // Never report more than byteCount bytes.
            }
            directory[segmentIndex] = offset;
            directory[segments.length + segmentIndex] = s.pos;
            // Flags the source segment as shared, because its data array is now also referenced by
            // this string.
            s.shared = true;
            segmentIndex++;
        }
    }

    private ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    /**
     * Java serialization calls this hook, so a plain ByteString of the same bytes is written in
     * place of this object, whose array fields are transient.
     */
    private Object writeReplace() {
        return toByteString();
    }

    /**
     * Like the other delegating overrides here, this flattens all segments into a new ByteString
     * on every call and forwards to it.
     */
    @Override public String utf8() {
        return toByteString().utf8();
    }

    @Override public String base64() {
        return toByteString().base64();
    }

    @Override public ByteString md5() {
        return toByteString().md5();
    }

    @Override public ByteString sha1() {
        return toByteString().sha1();
    }

    @Override public ByteString sha256() {
        return toByteString().sha256();
    }

    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ByteString) {
            ByteString that = (ByteString) o;
            if (that.size() == size() && rangeEquals(0, that, 0, size())) {
                return true;
            }
        }
        return false;
    }

    @Override public int size() {
        // The last cumulative end offset equals the total length.
        return directory[segments.length - 1];
    }

    @Override public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public byte[] toByteArray() {
        byte[] result = new byte[(int) size()];
        int resultPos = 0;
        for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            // The previous end offset equals the number of bytes already copied, so the difference
            // is this segment's length. In the example this copies 3 bytes from index 5 of the
            // first array, then 3 bytes from index 0 of the second.
            int segmentSize = nextSegmentOffset - resultPos;
            System.arraycopy(segments[s], segmentPos, result, resultPos, segmentSize);
            resultPos = nextSegmentOffset;
        }
        return result;
    }

    @Override public int hashCode() {
        // The computed hash is cached in hashCode, and a zero there is treated as not yet
        // computed.
        int result = hashCode;
        if (result != 0) return result;

        result = 1;
        for (int s = 0, segmentCount = segments.length, pos = 0; s < segmentCount; s++) {
            byte[] segment = segments[s];
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            // Iterates over the segment's valid slice only. It starts at the segment's start
            // position and runs for as many bytes as its end offset exceeds the previous one,
            // folding result = 31 * result + byte in string order.
            for (int i = segmentPos, limit = segmentPos + (nextSegmentOffset - pos); i < limit; i++) {
                result = 31 * result + segment[i];
            }
            pos = nextSegmentOffset;
        }
        return hashCode = result;
    }

    @Override public String hex() {
        return toByteString().hex();
    }

    @Override public String toString() {
        return toByteString().toString();
    }

    /**
     * Returns the index of the segment that contains the byte at {@code pos}.
     */
    private int segmentIndex(int pos) {
        // Searches only the first half of the directory, for pos + 1 among the end offsets, which
        // finds the first segment whose end exceeds pos. A miss returns the insertion point as its
        // bitwise complement, which ~i undoes. With ends [3, 6], pos 2 finds 3 at index 0, while
        // pos 3 misses 4 and gets insertion point 1.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    @Override public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override public byte getByte(int pos) {
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segment = segmentIndex(pos);
        // Subtracting the previous segment's end offset gives the position inside the segment, and
        // adding its start position maps that into the array. For pos 4 in the example: segment 1,
        // offset 3, start 0, so index 1.
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        int segmentPos = directory[segments.length + segment];
        return segments[segment][pos - segmentOffset + segmentPos];
    }

    @Override void write(Buffer buffer) {
        int s = 0;
        // Each segment array is wrapped in a new Segment covering only this string's slice of that
        // array.
        for (int segmentCount = segments.length, pos = 0; s < segmentCount; s++) {
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            int segmentSize = nextSegmentOffset - pos;
            Segment segment = new Segment(segments[s], segmentPos, segmentPos + segmentSize, true, false);
            // An empty buffer gets a one-element circular list whose prev and next point to
            // itself. Otherwise the segment is pushed after head.prev, the current last segment.
            if (buffer.head == null) {
                segment.prev = segment.next = segment;
                buffer.head = segment;
            } else {
                buffer.head.prev.push(segment);
            }
            pos = nextSegmentOffset;
        }
        // The buffer's size is raised once, by the total length, after all segments are linked.
        buffer.size += size();
    }

    @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Returns false when the range would run past the end of this string or when offset is
        // negative.
        if (offset < 0 || offset > size() - byteCount) return false;

        // Starts at the segment holding offset and moves forward one segment per step. Each step
        // compares at most the bytes left in the current segment.
        int segment = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int nextSegmentOffset = directory[segment];

            // The second argument reduces to nextSegmentOffset - offset, the bytes from offset to
            // the end of this segment. For example, comparing 4 bytes from offset 2 with ends [3,
            // 6] takes 1 byte from segment 0, then 3 from segment 1.
            int stepSize = Math.min(byteCount,
                    (segmentOffset + (nextSegmentOffset - segmentOffset)) - offset);
            int segmentPos1 = directory[segments.length + segment] + (offset - segmentOffset);
            // Each chunk goes to the other string's array-based rangeEquals, so the other side
            // does not need the same segment layout.
            if (!other.rangeEquals(otherOffset, segments[segment], segmentPos1, stepSize)) return false;

            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
            segment++;
        }

        return true;
    }

    @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both ranges are bounds-checked up front, so the array comparison inside the loop stays
        // within other.
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }

        int segment = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int nextSegmentOffset = directory[segment];

            int stepSize = Math.min(byteCount,
                    (segmentOffset + (nextSegmentOffset - segmentOffset)) - offset);
            int segmentPos1 = directory[segments.length + segment] + (offset - segmentOffset);
            if (!Util.arrayRangeEquals(segments[segment], segmentPos1, other, otherOffset, stepSize)) return false;

            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
            segment++;
        }

        return true;
    }
}
