/*
 * Drives a media transcode: it links the audio and video sources to per-track pipelines, feeds the
 * muxer and reports progress. The constructor builds the TrackBridge from the strategies, two
 * ConditionPair instances and the syncer, which share one currentIndices map. It also sets the
 * muxer's orientation, location and track statuses. transcode loops on the calling thread,
 * advancing the audio and video steps until neither can advance and no further source remains; it
 * sleeps briefly when both are waiting and throws on interruption. release tears down the
 * pipelines, muxer, sources and secondary pipeline, each in its own try block.
 */
package unnamed;

import android.media.MediaMuxer;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class Transcoder {
    public final FormatStrategy formatStrategy;
    public final TrackBridge trackBridge;
    public final ConditionPair primaryPipeline;
    public final PopupViewBinder syncer;
    public final ConditionPair secondaryPipeline;
    public final MuxerWrapper muxerWrapper;
    public final TrackCollector sources;
    public final TranscodeListener listener;
    public final SinkFactory sinkFactory;
    public final TagHolder tagHolder;

    public Transcoder(TrackCollector sources, LevinTpmsSource muxerHolder, ConditionMap strategies, FormatStrategy formatStrategy, SinkFactory sinkFactory, TranscodeListener listener, ConfigHolder2 configHolder) {
        ConditionMap muxerStatuses = (ConditionMap) muxerHolder.trackStatuses;
        this.sources = sources;
        this.muxerWrapper = muxerHolder;
        this.formatStrategy = formatStrategy;
        this.sinkFactory = sinkFactory;
        this.listener = listener;
        this.tagHolder = new TagHolder((byte) 28);
        TrackBridge bridge = new TrackBridge(strategies, sources);
        ConditionMap bridgeStatuses = (ConditionMap) bridge.statuses;
        this.trackBridge = bridge;
        // The primary pipeline builds pipelines through a reference to createPipeline; its
        // currentIndices map is handed to the syncer and the secondary pipeline, so all three use
        // the same map object.
        this.primaryPipeline = new ConditionPair(sources, this.trackBridge, new MethodReference(5, this, Transcoder.class, "createPipeline", "createPipeline(Lcom/otaliastudios/transcoder/common/TrackType;IILcom/otaliastudios/transcoder/common/TrackStatus;Landroid/media/MediaFormat;)Lcom/otaliastudios/transcoder/internal/pipeline/Pipeline;"));
        ConditionMap currentIndices = (ConditionMap) this.primaryPipeline.currentIndices;
        this.syncer = new PopupViewBinder(configHolder, sources, this.trackBridge, currentIndices);
        this.secondaryPipeline = new ConditionPair(sources, this.trackBridge, currentIndices);
        ((MediaMuxer) muxerHolder.muxer).setOrientationHint(0);
        CodecWrapper audioWrapper = CodecWrapper.AUDIO;
        Collection audioSources = (Collection) (List) sources.sourcesFor(audioWrapper);
        CodecWrapper videoWrapper = CodecWrapper.VIDEO;
        ArrayList allSources = CollectionUtils.plus(audioSources, (Iterable) (List) sources.sourcesFor(videoWrapper));
        // Sources present in both the audio and video lists are kept once, in first-seen order
        // with audio first.
        Iterable distinctSources = (Iterable) CollectionUtils.toList(new LinkedHashSet<>(allSources));
        // The first source mapped to a non-null array supplies the location; its two entries go to
        // MediaMuxer.setLocation as latitude and longitude.
        double[] location = (double[]) SequenceUtils.firstOrNull(SequenceUtils.mapNotNull(new SharedWrapper(distinctSources), new DoubleReducer((byte) 16)));
        if (location != null) {
            ((MediaMuxer) muxerHolder.muxer).setLocation((float) location[0], (float) location[1]);
        }
        // The muxer's status map receives the bridge's video status first, then the audio status.
        TrackStatus value = (TrackStatus) bridgeStatuses.get(videoWrapper);
        ((LinkedHashMap) muxerStatuses.map).put(videoWrapper, value);
        TrackStatus value2 = (TrackStatus) bridgeStatuses.get(audioWrapper);
        ((LinkedHashMap) muxerStatuses.map).put(audioWrapper, value2);
    }

    public final boolean isReady() {
        CodecWrapper audioWrapper = CodecWrapper.AUDIO;
        CodecWrapper videoWrapper = CodecWrapper.VIDEO;
        TrackBridge bridge = this.trackBridge;
        TrackStatus trackStatus = (TrackStatus) ((ConditionMap) bridge.statuses).get(videoWrapper);
        TrackStatus trackStatus2 = (TrackStatus) ((ConditionMap) bridge.statuses).get(audioWrapper);
        this.formatStrategy.getClass();
        // The result is always true; the call above only throws when formatStrategy is null.
        return true;
    }

    public final void release() {
        CodecWrapper audioWrapper = CodecWrapper.AUDIO;
        CodecWrapper videoWrapper = CodecWrapper.VIDEO;
        // Each stage has its own try block, so a failure in one still lets the later stages run:
        // pipelines (video, then audio), muxer, sources, secondary pipeline.
        try {
            ConditionPair conditionPair = this.primaryPipeline;
            ConditionMap steps = (ConditionMap) conditionPair.steps;
            PipelineStep videoStep = (PipelineStep) MapHelpers.getOrNull(steps, videoWrapper);
            if (videoStep != null) {
                conditionPair.release(videoStep);
            }
            PipelineStep audioStep = (PipelineStep) MapHelpers.getOrNull(steps, audioWrapper);
            if (audioStep != null) {
                conditionPair.release(audioStep);
            }
        } catch (Throwable unused) {
        }
        try {
            this.muxerWrapper.release();
        } catch (Throwable unused2) {
        }
        try {
            TrackCollector trackCollector = this.sources;
            trackCollector.release((List) trackCollector.sourcesFor(videoWrapper));
            trackCollector.release((List) trackCollector.sourcesFor(audioWrapper));
            // Besides the per-track lists, the full allSources list is released too.
            trackCollector.release((ArrayList) trackCollector.allSources);
        } catch (Throwable unused3) {
        }
        try {
            this.secondaryPipeline.shutdown();
        } catch (Throwable unused4) {
        }
    }

    public final void transcode(ListenerAdapter listenerAdapter) throws InterruptedException {
        CodecWrapper videoWrapper = CodecWrapper.VIDEO;
        CodecWrapper audioWrapper = CodecWrapper.AUDIO;
        // The syncer is started before the loop; its progress and totals averagers are read from
        // it.
        this.syncer.start();
        TimeAverager timeAverager = (TimeAverager) this.syncer.progress;
        TimeAverager timeAverager2 = (TimeAverager) this.syncer.totals;
        Object firstTotal = timeAverager2.firstValue();
        Object secondTotal = timeAverager2.secondValue();
        Objects.toString(firstTotal);
        Objects.toString(secondTotal);
        // Counts only iterations in which some step advanced; it paces progress reports.
        long ticks = 0;
        while (true) {
            ConditionPair conditionPair = this.primaryPipeline;
            PipelineStep audioStep = conditionPair.stepFor(audioWrapper);
            ConditionMap conditionMap = (ConditionMap) conditionPair.currentIndices;
            PipelineStep videoStep = conditionPair.stepFor(videoWrapper);
            // Both steps are always advanced, hence the non-short-circuit operator.
            boolean advanced = (audioStep != null ? audioStep.advance() : false) | (videoStep != null ? videoStep.advance() : false);
            // Finished only when this pass advanced nothing and neither track has another source
            // left.
            boolean done = !advanced && !conditionPair.hasNext(videoWrapper) && !conditionPair.hasNext(audioWrapper);
            ((Number) conditionMap.get(audioWrapper)).intValue();
            ((List) this.sources.sourcesFor(audioWrapper)).size();
            ((Number) conditionMap.get(videoWrapper)).intValue();
            ((List) this.sources.sourcesFor(videoWrapper)).size();
            // Checked before the done test, so an interrupt on the last pass still throws;
            // Thread.interrupted also clears the flag.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            if (done) {
                listenerAdapter.onProgress(1.0d);
                // The muxer is stopped here but released only by release().
                this.muxerWrapper.stop();
                return;
            }
            // Back-off: the loop sleeps 2 ms only when each track either has no step or is in an
            // ActiveState whose shouldWait() is true; a null or IdleState step skips the sleep,
            // and any other state type throws UnmatchedCaseException.
            if (!advanced) {
                boolean audioWaiting = true;
                if (audioStep != null) {
                    StepState state = audioStep.state;
                    if (state == null || state instanceof IdleState) {
                        audioWaiting = false;
                    } else {
                        if (!(state instanceof ActiveState)) {
                            throw new UnmatchedCaseException();
                        }
                        audioWaiting = ((ActiveState) state).shouldWait();
                    }
                }
                if (audioWaiting) {
                    boolean videoWaiting = true;
                    if (videoStep != null) {
                        StepState state = videoStep.state;
                        if (state == null || state instanceof IdleState) {
                            videoWaiting = false;
                        } else {
                            if (!(state instanceof ActiveState)) {
                                throw new UnmatchedCaseException();
                            }
                            videoWaiting = ((ActiveState) state).shouldWait();
                        }
                    }
                    if (videoWaiting) {
                        Thread.sleep(2L);
                    }
                }
            }
            if (advanced) {
                ticks++;
                // Every 10th advancing pass reports the summed video and audio progress divided by
                // the number of non-null active tracks; for example, video 0.5 and audio 0.3 with
                // both tracks active give 0.8 / 2 = 0.4.
                if (ticks % 10 == 0) {
                    double audioProgress = ((Double) timeAverager.get(audioWrapper)).doubleValue();
                    double totalProgress = ((Double) timeAverager.get(videoWrapper)).doubleValue() + audioProgress;
                    ConditionMap activeTracks = (ConditionMap) this.trackBridge.activeTracks;
                    listenerAdapter.onProgress(totalProgress / ArrayUtils.listOfNonNull(new Object[]{MapHelpers.getOrNull(activeTracks, videoWrapper), MapHelpers.getOrNull(activeTracks, audioWrapper)}).size());
                }
            }
        }
    }
}
