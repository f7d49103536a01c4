/*
 * Guesses the character encoding of a byte stream that is fed to it in chunks, storing the result
 * name in charset and setting done once it is settled. The first chunk is checked for a byte order
 * mark. Otherwise bytes are scanned, and state moves from 1 to 2 when an escape or "~{" is seen,
 * or to 3 on any other byte with the top bit set. State 2 feeds chunks to a lazily built
 * escape-pattern matcher, and state 3 feeds them to three lazily built prober groups held in
 * probers until one reports a match. reset must run before the first feed, since it arms the mark
 * check and sets state 1, and again before the detector is reused for new input.
 */
package unnamed;

public final class CharsetDetector2 {
    /**
     * True only until the first feed after reset, so the mark check is attempted at most once per
     * reset.
     */
    public boolean checkBom;
    /**
     * Once set, feed ignores all further input until reset clears it.
     */
    public boolean done;
    public boolean hasInput;
    public byte lastByte;
    public PatternByteMatcher multiByteProber;

    /**
     * Must be assigned an array of at least three slots before a high byte arrives; slots 0 to 2
     * are filled here, and every slot is fed in state 3, so any slot past 2 must already be filled
     * elsewhere.
     */
    public CompatHelpers[] probers;
    /**
     * 1 after reset, 2 for escape-coded text and 3 once a high byte is seen; a new instance stays
     * at 0 until reset runs, which disables the escape check.
     */
    public int state;

    public String charset;

    public final void feed(byte[] bArr, int i) {
        CompatHelpers[] compatHelpersArr = this.probers;
        if (this.done) {
            return;
        }
        if (i > 0) {
            this.hasInput = true;
        }
        // Only the first four bytes of the first chunk are compared, and only when that chunk has
        // more than three bytes. A shorter first chunk skips the check for good, because checkBom
        // is cleared before the length test.
        if (this.checkBom) {
            this.checkBom = false;
            if (i > 3) {
                int i3 = bArr[0] & 255;
                int i4 = bArr[1] & 255;
                int i5 = bArr[2] & 255;
                int i6 = bArr[3] & 255;
                if (i3 != 0) {
                    if (i3 != 239) {
                        if (i3 != 254) {
                            // For example, bytes 255,254,0,0 pick BOM_FFFE0000 while 255,254,65,0
                            // pick BOM_FFFE, so the longer mark wins only when both trailing bytes
                            // are zero.
                            if (i3 == 255 && i4 == 254) {
                                if (i5 != 0 || i6 != 0) {
                                    this.charset = ProbeNames.BOM_FFFE;
                                } else {
                                    this.charset = ProbeNames.BOM_FFFE0000;
                                }
                            }
                        } else if (i4 == 255) {
                            if (i5 != 0 || i6 != 0) {
                                this.charset = ProbeNames.BOM_FEFF;
                            } else {
                                this.charset = ProbeNames.BOM_FEFF0000;
                            }
                        }
                    } else if (i4 == 187 && i5 == 191) {
                        this.charset = ProbeNames.BOM_EFBBBF;
                    }
                } else if (i4 == 0 && i5 == 254 && i6 == 255) {
                    this.charset = ProbeNames.BOM_0000FEFF;
                } else if (i4 == 0 && i5 == 255 && i6 == 254) {
                    this.charset = ProbeNames.BOM_0000FFFE;
                }
                // A found mark ends detection at once and skips the byte scan for this chunk.
                if (this.charset != null) {
                    this.done = true;
                    return;
                }
            }
        }
        for (int i7 = 0; i7 < i; i7++) {
            byte b = bArr[i7];
            char c = (char) (b & 255);
            // Byte 160 is handled like a low byte: it does not trigger state 3 and it becomes
            // lastByte.
            if ((b & 128) == 0 || c == 160) {
                // The escape check runs only in state 1, so once state 3 is reached the detector
                // can no longer switch to state 2. For "~{" the tilde must be the preceding low
                // byte, and it may have arrived in an earlier chunk because lastByte carries over
                // between calls.
                if (this.state == 1 && (c == 27 || (c == '{' && this.lastByte == 126))) {
                    this.state = 2;
                }
                this.lastByte = b;
            } else {
                // The groups are built only on the first high byte after construction. Later
                // resets keep them and reset them in place, so this cost is paid once per
                // detector.
                if (this.state != 3) {
                    this.state = 3;
                    // With the escape matcher dropped, reset no longer touches it, and a later
                    // return to state 2 builds a fresh one.
                    if (this.multiByteProber != null) {
                        this.multiByteProber = null;
                    }
                    if (this.probers[0] == null) {
                        // Group 0 holds seven probers, each given its state machine, analyzer and
                        // two-byte buffer and reset before it is stored; the group itself is reset
                        // only after all seven children exist.
                        SelectorNode selectorNode = new SelectorNode();
                        selectorNode.children = new CompatHelpers[7];
                        selectorNode.enabled = new boolean[7];
                        CodingProber codingProber = new CodingProber();
                        codingProber.index = 0;
                        codingProber.stateMachine = new CodingStateMachine(CodingProber.STATE_TABLE);
                        codingProber.onReset();
                        selectorNode.children[0] = codingProber;
                        AlternateSequenceProber alternateSequenceProber = new AlternateSequenceProber();
                        alternateSequenceProber.sequenceModel = new CodingStateMachine(AlternateSequenceProber.PROBER_PARAMS);
                        alternateSequenceProber.coverage = new CoverageModel((byte) 1);
                        alternateSequenceProber.distribution = new DistributionModel((byte) 1);
                        alternateSequenceProber.buffer = new byte[2];
                        alternateSequenceProber.onReset();
                        selectorNode.children[1] = alternateSequenceProber;
                        SequenceProber sequenceProber = new SequenceProber();
                        sequenceProber.sequenceModel = new CodingStateMachine(SequenceProber.PROBER_PARAMS);
                        sequenceProber.coverage = new CoverageModel((byte) 0);
                        sequenceProber.distribution = new DistributionModel((byte) 0);
                        sequenceProber.buffer = new byte[2];
                        sequenceProber.onReset();
                        selectorNode.children[2] = sequenceProber;
                        CharsetDetector charsetDetector = new CharsetDetector();
                        charsetDetector.stateMachine = new CodingStateMachine(CharsetDetector.MODEL);
                        CharDistributionAnalyzer charDistributionAnalyzer = new CharDistributionAnalyzer((byte) 3);
                        charDistributionAnalyzer.mode = CharDistributionAnalyzer.MODE_A;
                        charDistributionAnalyzer.threshold = 0.9f;
                        charsetDetector.analyzer = charDistributionAnalyzer;
                        charsetDetector.buffer = new byte[2];
                        charsetDetector.onReset();
                        selectorNode.children[3] = charsetDetector;
                        DistributionProber distributionProber = new DistributionProber();
                        distributionProber.stateMachine = new CodingStateMachine(DistributionProber.MODEL);
                        CharDistributionAnalyzer charDistributionAnalyzer2 = new CharDistributionAnalyzer((byte) 1);
                        charDistributionAnalyzer2.threshold = 6.0f;
                        charDistributionAnalyzer2.mode = CharDistributionAnalyzer.MODE_B;
                        distributionProber.analyzer = charDistributionAnalyzer2;
                        distributionProber.buffer = new byte[2];
                        distributionProber.onReset();
                        selectorNode.children[4] = distributionProber;
                        SingleByteProber singleByteProber = new SingleByteProber();
                        singleByteProber.stateMachine = new CodingStateMachine(SingleByteProber.MODEL);
                        CharDistributionAnalyzer charDistributionAnalyzer3 = new CharDistributionAnalyzer((byte) 0);
                        charDistributionAnalyzer3.mode = CharDistributionAnalyzer.MODE_C;
                        charDistributionAnalyzer3.threshold = 0.75f;
                        singleByteProber.analyzer = charDistributionAnalyzer3;
                        singleByteProber.buffer = new byte[2];
                        singleByteProber.onReset();
                        selectorNode.children[5] = singleByteProber;
                        PcmDecoder pcmDecoder = new PcmDecoder();
                        pcmDecoder.converter = new CodingStateMachine(PcmDecoder.DEFAULT_CONFIG);
                        CharDistributionAnalyzer charDistributionAnalyzer4 = new CharDistributionAnalyzer((byte) 2);
                        charDistributionAnalyzer4.mode = CharDistributionAnalyzer.MODE_D;
                        charDistributionAnalyzer4.threshold = 0.75f;
                        pcmDecoder.resampler = charDistributionAnalyzer4;
                        pcmDecoder.buffer = new byte[2];
                        pcmDecoder.onReset();
                        selectorNode.children[6] = pcmDecoder;
                        selectorNode.onReset();
                        this.probers[0] = selectorNode;
                    }
                    if (this.probers[1] == null) {
                        ProberGroup probeTable = new ProberGroup();
                        probeTable.children = new CompatHelpers[13];
                        probeTable.enabled = new boolean[13];
                        probeTable.children[0] = new ByteStatsDetector(ProberGroup.PARAMS_0);
                        probeTable.children[1] = new ByteStatsDetector(ProberGroup.PARAMS_1);
                        probeTable.children[2] = new ByteStatsDetector(ProberGroup.PARAMS_2);
                        probeTable.children[3] = new ByteStatsDetector(ProberGroup.PARAMS_3);
                        probeTable.children[4] = new ByteStatsDetector(ProberGroup.PARAMS_4);
                        probeTable.children[5] = new ByteStatsDetector(ProberGroup.PARAMS_5);
                        probeTable.children[6] = new ByteStatsDetector(ProberGroup.PARAMS_6);
                        probeTable.children[7] = new ByteStatsDetector(ProberGroup.PARAMS_7);
                        probeTable.children[8] = new ByteStatsDetector(ProberGroup.PARAMS_8);
                        probeTable.children[9] = new ByteStatsDetector(ProberGroup.PARAMS_9);
                        // The chained prober is created with empty links and reset, then linked to
                        // children 11 and 12 once they are built, because those two detectors take
                        // it as a constructor argument. Both use PARAMS_10 and differ only in the
                        // boolean flag.
                        ChainedProber chainedProber = new ChainedProber();
                        chainedProber.first = null;
                        chainedProber.second = null;
                        chainedProber.onReset();
                        probeTable.children[10] = chainedProber;
                        probeTable.children[11] = new ByteStatsDetector(ProberGroup.PARAMS_10, false, chainedProber);
                        probeTable.children[12] = new ByteStatsDetector(ProberGroup.PARAMS_10, true, chainedProber);
                        CompatHelpers[] compatHelpersArr3 = probeTable.children;
                        chainedProber.first = compatHelpersArr3[11];
                        chainedProber.second = compatHelpersArr3[12];
                        probeTable.onReset();
                        this.probers[1] = probeTable;
                    }
                    if (this.probers[2] == null) {
                        CounterProber counterProber = new CounterProber();
                        counterProber.counts = new int[4];
                        counterProber.onReset();
                        this.probers[2] = counterProber;
                    }
                }
            }
        }
        // The state tested here is the one left after the whole chunk was scanned. The whole chunk
        // is then fed, including any bytes that came before the change of state.
        int i10 = this.state;
        if (i10 == 2) {
            PatternByteMatcher patternByteMatcher3 = this.multiByteProber;
            if (patternByteMatcher3 == null) {
                PatternByteMatcher patternByteMatcher4 = new PatternByteMatcher();
                CodingStateMachine[] codingStateMachineArr = new CodingStateMachine[4];
                patternByteMatcher4.matchers = codingStateMachineArr;
                codingStateMachineArr[0] = new CodingStateMachine(PatternByteMatcher.ANSWER_PATTERN);
                patternByteMatcher4.matchers[1] = new CodingStateMachine(PatternByteMatcher.PATTERN_N);
                patternByteMatcher4.matchers[2] = new CodingStateMachine(PatternByteMatcher.PATTERN_M);
                patternByteMatcher4.matchers[3] = new CodingStateMachine(PatternByteMatcher.PATTERN_Q);
                patternByteMatcher4.onReset();
                this.multiByteProber = patternByteMatcher4;
                patternByteMatcher3 = patternByteMatcher4;
            }
            // Only a result of 2 from readBytes counts as a match, and the matcher's matchedValue
            // becomes the charset.
            if (patternByteMatcher3.readBytes(bArr, i) == 2) {
                this.done = true;
                this.charset = this.multiByteProber.matchedValue;
            }
        } else if (i10 == 3) {
            // Probers are fed in array order and the first one that returns 2 wins, so the probers
            // after it never see this chunk.
            for (int i11 = 0; i11 < compatHelpersArr.length; i11++) {
                if (compatHelpersArr[i11].readBytes(bArr, i) == 2) {
                    this.done = true;
                    this.charset = compatHelpersArr[i11].getTag();
                    return;
                }
            }
        }
    }

    /**
     * Keeps any probers and matcher already built and resets them in place; empty prober slots are
     * skipped.
     */
    public final void reset() {
        this.done = false;
        this.checkBom = true;
        this.charset = null;
        this.hasInput = false;
        this.state = 1;
        this.lastByte = (byte) 0;
        PatternByteMatcher patternByteMatcher = this.multiByteProber;
        if (patternByteMatcher != null) {
            patternByteMatcher.onReset();
        }
        int i = 0;
        while (true) {
            CompatHelpers[] compatHelpersArr = this.probers;
            if (i >= compatHelpersArr.length) {
                return;
            }
            CompatHelpers compatHelpers = compatHelpersArr[i];
            if (compatHelpers != null) {
                compatHelpers.onReset();
            }
            i++;
        }
    }
}
