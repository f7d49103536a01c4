/*
 * Static helpers over a segmented byte buffer. One reads a single UTF-8 line ending in LF or CR
 * LF. The other matches buffered bytes against a flattened trie of options without skipping any of
 * them.
 */
package unnamed;

public abstract class BufferUtils {
	public static final long[] MAX_DECIMAL_VALUES;
	public static final byte[] HEX_DIGITS;

	static {
		HEX_DIGITS = "0123456789abcdef".getBytes(java.nio.charset.StandardCharsets.UTF_8);
		// Entry i is the largest value with i decimal digits; entry 0 is -1 and the last is
		// Long.MAX_VALUE.
		MAX_DECIMAL_VALUES = new long[]{-1L, 9L, 99L, 999L, 9999L, 99999L, 999999L, 9999999L, 99999999L, 999999999L, 9999999999L, 99999999999L, 999999999999L, 9999999999999L, 99999999999999L, 999999999999999L, 9999999999999999L, 99999999999999999L, 999999999999999999L, 9223372036854775807L};
	}

	/**
	 * aNewline is the offset of the LF, and a CR (13) just before it is left out of the line. For
	 * "ab" followed by CR LF, aNewline is 3 and byte 2 is 13, so two bytes "ab" are read and
	 * skip(2) drops the CR and LF.
	 */
	public static final String readUtf8Line(long aNewline, BufferSink aBuffer) {
		if(aNewline > 0L && aBuffer.getByte(aNewline - 1L) == 13) {
			String line = aBuffer.readString(aNewline - 1L, java.nio.charset.StandardCharsets.UTF_8);
			aBuffer.skip(2L);
			return line;
		}

		String line = aBuffer.readString(aNewline, java.nio.charset.StandardCharsets.UTF_8);
		aBuffer.skip(1L);
		return line;
	}

	// Walks the option trie against the buffered bytes; returns the matched option index,
	// -1 when nothing matches, or -2 when the buffer ran out before a decision (if selectTruncated).
	public static final int selectOption(BufferSink buffer, ItemList2 options, boolean selectTruncated) {
		ByteSegment head = buffer.head;
		if(head != null) {
			byte[] data = head.data;
			int pos = head.pos;
			int limit = head.limit;
			int[] trie = options.indices;
			ByteSegment segment = head;
			int prefixIndex = -1;
			int triePos = 0;
			scan:
			while(true) {
				// Each trie node starts with two ints: a scan length (negative) or select count
				// (positive), then the option index already matched at this point, or -1.
				int entryPos = triePos + 1;
				int scanOrSelect = trie[triePos];
				triePos += 2;
				int possiblePrefix = trie[entryPos];
				if(possiblePrefix != -1) {
					prefixIndex = possiblePrefix;
				}

				if(segment == null) {
					break;
				}

				int nextPos;
				int nextStep;
				// A scan node of n bytes stores -n, the n expected bytes, then one next-step
				// value; scanEnd is that next-step slot.
				if(scanOrSelect < 0) {
					// A run of bytes that must all match in order
					int scanEnd = scanOrSelect * -1 + triePos;
					while(true) {
						nextPos = pos + 1;
						int value = data[pos] & 0xff;
						int nextTriePos = triePos + 1;
						if(value != trie[triePos]) {
							return prefixIndex;
						}

						boolean scanComplete = nextTriePos == scanEnd;
						if(nextPos == limit) {
							segment = segment.next;
							nextPos = segment.pos;
							data = segment.data;
							limit = segment.limit;
							// Segments form a ring, so wrapping back to head means the buffered
							// bytes are exhausted.
							if(segment == head) {
								if(!scanComplete) {
									break scan;
								}

								segment = null;
							}
						}

						if(scanComplete) {
							nextStep = trie[nextTriePos];
							break;
						}

						pos = nextPos;
						triePos = nextTriePos;
					}
				}
				else {
					// A choice between several single bytes
					nextPos = pos + 1;
					int value = data[pos] & 0xff;
					int selectEnd = triePos + scanOrSelect;
					while(true) {
						if(triePos == selectEnd) {
							return prefixIndex;
						}

						// A select node with count n holds n candidate bytes followed by n
						// next-step values, so a match at slot i reads slot i + n.
						if(value == trie[triePos]) {
							nextStep = trie[triePos + scanOrSelect];
							if(nextPos == limit) {
								segment = segment.next;
								nextPos = segment.pos;
								data = segment.data;
								limit = segment.limit;
								if(segment == head) {
									segment = null;
								}
							}

							break;
						}

						triePos++;
					}
				}

				// A non-negative next step is an option index; a negative one is the negated trie
				// offset of the next node.
				if(nextStep >= 0) {
					return nextStep;
				}

				triePos = -nextStep;
				pos = nextPos;
			}

			if(selectTruncated) {
				return -2;
			}

			return prefixIndex;
		}

		if(!selectTruncated) {
			return -1;
		}

		return -2;
	}
}
