/*
 * Turns a stream of motion events into fling requests for a target. For each event it looks up the
 * minimum and maximum fling velocity for the event's device, source and axis, and feeds the event
 * to a VelocityTracker. It then reads the velocity for the requested axis, scales it by the
 * target's factor and asks the target to stop or start a fling. The limits are cached in
 * flingLimits and fetched again only when the source, device id or axis changes. Below API 34,
 * rotary encoder input is buffered in a RotaryVelocityState kept per tracker in
 * VelocityTrackerFallbacks.states, and its velocity is computed here rather than by the tracker.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.util.Map;

public final class FlingVelocityHelper {
    public final Context context;
    public final FlingTarget scroller;
    /**
     * Together with lastSource and lastDeviceId, this is the key of the cached limits; -1 before
     * the first event so the first event normally fetches limits.
     */
    public int lastAction = -1;
    public int lastSource = -1;
    public int lastDeviceId = -1;
    /**
     * Cached minimum and maximum fling velocity; a minimum of Integer.MAX_VALUE means no fling is
     * possible for the current device and axis.
     */
    public final int[] flingLimits = {Integer.MAX_VALUE, 0};
    public VelocityTracker velocityTracker;
    /**
     * Velocity of the last fling the target accepted, or 0 if it refused; used to detect a
     * reversal of direction.
     */
    public float lastVelocity;

    public FlingVelocityHelper(Context context, FlingTarget flingTarget) {
        this.context = context;
        this.scroller = flingTarget;
    }

    public void onMotionEvent(MotionEvent motionEvent, int axis) {
        int source = motionEvent.getSource();
        int deviceId = motionEvent.getDeviceId();
        int previousSource = this.lastSource;
        int[] limits = this.flingLimits;
        boolean changed = false;
        // The limits depend on source, device and axis, so they are fetched again only when one of
        // these differs from the previous event.
        if (previousSource != source || this.lastDeviceId != deviceId || this.lastAction != axis) {
            boolean api34 = Build.VERSION.SDK_INT >= 34;
            Context context = this.context;
            ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
            int minDeviceId = motionEvent.getDeviceId();
            int minSource = motionEvent.getSource();
            int minVelocity;
            if (api34) {
                minVelocity = Api34Helper.getMinimumFlingVelocity(viewConfiguration, minDeviceId, axis, minSource);
            } else {
                InputDevice device = InputDevice.getDevice(minDeviceId);
                if (device != null && device.getMotionRange(axis, minSource) != null) {
                    Resources resources = context.getResources();
                    // rotary encoders may define their own fling limit
                    int identifier = minSource == 4194304 && axis == 26
                            ? resources.getIdentifier("config_viewMinRotaryEncoderFlingVelocity", "dimen", "android")
                            : -1;
                    // A value of -1 means this is not the rotary case, so the platform's scaled
                    // minimum applies. getIdentifier returns 0 for a missing resource, which
                    // disables flinging through Integer.MAX_VALUE, as does a negative dimension.
                    if (identifier == -1) {
                        minVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
                    } else if (identifier != 0) {
                        minVelocity = resources.getDimensionPixelSize(identifier);
                        if (minVelocity < 0) {
                            minVelocity = Integer.MAX_VALUE;
                        }
                    } else {
                        minVelocity = Integer.MAX_VALUE;
                    }
                } else {
                    // The device is gone or has no range for this axis and source, so flinging is
                    // disabled.
                    minVelocity = Integer.MAX_VALUE;
                }
            }
            limits[0] = minVelocity;
            int maxDeviceId = motionEvent.getDeviceId();
            int maxSource = motionEvent.getSource();
            int maxVelocity;
            if (api34) {
                maxVelocity = Api34Helper.getMaximumFlingVelocity(viewConfiguration, maxDeviceId, axis, maxSource);
            } else {
                // Same lookup for the maximum, with Integer.MIN_VALUE as the sentinel for a
                // missing resource, a negative size or an unsupported axis.
                InputDevice device = InputDevice.getDevice(maxDeviceId);
                if (device != null && device.getMotionRange(axis, maxSource) != null) {
                    Resources resources = context.getResources();
                    int identifier = maxSource == 4194304 && axis == 26
                            ? resources.getIdentifier("config_viewMaxRotaryEncoderFlingVelocity", "dimen", "android")
                            : -1;
                    if (identifier == -1) {
                        maxVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
                    } else if (identifier != 0) {
                        maxVelocity = resources.getDimensionPixelSize(identifier);
                        if (maxVelocity < 0) {
                            maxVelocity = Integer.MIN_VALUE;
                        }
                    } else {
                        maxVelocity = Integer.MIN_VALUE;
                    }
                } else {
                    maxVelocity = Integer.MIN_VALUE;
                }
            }
            limits[1] = maxVelocity;
            this.lastSource = source;
            this.lastDeviceId = deviceId;
            this.lastAction = axis;
            // Records that the limits changed, so any running fling is stopped further down.
            changed = true;
        }
        // Flinging is impossible, so the tracker is recycled and nulled; a fresh one is obtained
        // when a usable device or axis arrives.
        if (limits[0] == Integer.MAX_VALUE) {
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                this.velocityTracker = null;
                return;
            }
            return;
        }
        VelocityTracker tracker = this.velocityTracker;
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
            this.velocityTracker = tracker;
        }
        tracker.addMovement(motionEvent);
        // below API 34 rotary encoder movement is tracked separately
        if (Build.VERSION.SDK_INT < 34 && motionEvent.getSource() == 4194304) {
            Map states = VelocityTrackerFallbacks.states;
            if (!states.containsKey(tracker)) {
                states.put(tracker, new RotaryVelocityState());
            }
            RotaryVelocityState state = (RotaryVelocityState) states.get(tracker);
            long[] eventTimes = state.eventTimes;
            long eventTime = motionEvent.getEventTime();
            int count = state.count;
            // A gap of more than 40 ms after the previous sample starts a new gesture, discarding
            // the buffered samples and their velocity.
            if (count != 0 && eventTime - eventTimes[state.lastIndex] > 40L) {
                state.count = 0;
                state.velocity = 0.0F;
                count = 0;
            }
            // The buffer holds the last 20 samples. lastIndex advances circularly (19 becomes 0)
            // and count stops at 20, so the oldest entry is overwritten.
            int index = state.lastIndex = (state.lastIndex + 1) % 20;
            if (count != 20) {
                count++;
                state.count = count;
            }
            state.movements[index] = motionEvent.getAxisValue(26);
            eventTimes[state.lastIndex] = eventTime;
        }
        // Asks for pixels per second with no cap; the cap comes from flingLimits when the fling
        // starts.
        tracker.computeCurrentVelocity(1000, Float.MAX_VALUE);
        // Present only for trackers that have seen rotary events; their velocity is rebuilt from
        // the buffer on every event.
        RotaryVelocityState state = (RotaryVelocityState) VelocityTrackerFallbacks.states.get(tracker);
        if (state != null) {
            float[] movements = state.movements;
            long[] eventTimes = state.eventTimes;
            int count = state.count;
            float velocity;
            if (count >= 2) {
                int lastIndex = state.lastIndex;
                count--;
                // start is the oldest buffered sample. With lastIndex 2 and count 5 it is (2 + 20
                // - 4) % 20 = 18.
                int start = (lastIndex + 20 - count) % 20;
                long lastTime = eventTimes[lastIndex];
                long startTime;
                int remaining;
                // drop samples older than 100 ms
                while (true) {
                    startTime = eventTimes[start];
                    remaining = state.count;
                    if (lastTime - startTime <= 100L) {
                        break;
                    }
                    remaining--;
                    state.count = remaining;
                    start++;
                    start %= 20;
                }
                if (remaining >= 2) {
                    // With two samples left, velocity is the newer sample's axis value divided by
                    // the gap in milliseconds, or 0 when the timestamps are equal.
                    if (remaining == 2) {
                        start++;
                        int next = start % 20;
                        long nextTime = eventTimes[next];
                        if (startTime == nextTime) {
                            velocity = 0.0F;
                        } else {
                            velocity = movements[next] / (nextTime - startTime);
                        }
                    } else {
                        // estimate velocity from the accumulated kinetic energy
                        float work = 0.0F;
                        int step = 0;
                        int samples = 0;
                        float sign;
                        while (true) {
                            int limit = state.count - 1;
                            sign = 1.0F;
                            if (step >= limit) {
                                break;
                            }
                            int from = step + start;
                            long fromTime = eventTimes[from % 20];
                            int to = (from + 1) % 20;
                            // A sample with the same timestamp as the one before it is skipped,
                            // which avoids dividing by zero.
                            if (eventTimes[to] != fromTime) {
                                samples++;
                                if (work < 0.0F) {
                                    sign = -1.0F;
                                }
                                // previous is the velocity implied by the work so far, sign times
                                // sqrt(2 * |work|). Each step adds |current| times the change in
                                // velocity, and the first counted segment is halved.
                                float previous = sign * (float) Math.sqrt(Math.abs(work) * 2.0F);
                                float current = movements[to] / (eventTimes[to] - fromTime);
                                work += Math.abs(current) * (current - previous);
                                if (samples == 1) {
                                    work *= 0.5F;
                                }
                            }
                            step++;
                        }
                        // Converts the accumulated work back into a signed velocity in units per
                        // millisecond.
                        velocity = (work < 0.0F ? -1.0F : sign) * (float) Math.sqrt(Math.abs(work) * 2.0F);
                    }
                } else {
                    velocity = 0.0F;
                }
            } else {
                velocity = 0.0F;
            }
            // Multiplied by 1000 to get units per second, matching computeCurrentVelocity(1000),
            // then clamped to plus or minus Float.MAX_VALUE.
            if ((state.velocity = velocity * 1000.0F) < -Math.abs(Float.MAX_VALUE)) {
                state.velocity = -Math.abs(Float.MAX_VALUE);
            } else if (state.velocity > Math.abs(Float.MAX_VALUE)) {
                state.velocity = Math.abs(Float.MAX_VALUE);
            }
        }
        float xVelocity;
        // Below API 34, axis 0 reads the tracker's X velocity, axis 1 its Y velocity, axis 26 the
        // rotary buffer, and any other axis reads 0.
        if (Build.VERSION.SDK_INT >= 34) {
            xVelocity = Api34Helper.getAxisVelocity(tracker, axis);
        } else if (axis == 0) {
            xVelocity = tracker.getXVelocity();
        } else if (axis == 1) {
            xVelocity = tracker.getYVelocity();
        } else {
            RotaryVelocityState rotaryState = (RotaryVelocityState) VelocityTrackerFallbacks.states.get(tracker);
            xVelocity = rotaryState != null && axis == 26 ? rotaryState.velocity : 0.0F;
        }
        float scaledVelocity = this.scroller.getScaleFactor() * xVelocity;
        float signum = Math.signum(scaledVelocity);
        // A running fling is stopped when the limits were fetched again or when a nonzero velocity
        // points opposite to the last accepted fling.
        if (changed || (signum != Math.signum(this.lastVelocity) && signum != 0.0f)) {
            this.scroller.stopFling();
        }
        // A velocity below the minimum leaves lastVelocity unchanged. Otherwise it is clamped to
        // the maximum; for example, -9000 with a maximum of 8000 flings at -8000.
        if (!(Math.abs(scaledVelocity) < limits[0])) {
            float max = Math.max(-limits[1], Math.min(scaledVelocity, limits[1]));
            if (this.scroller.startFling(max)) {
                this.lastVelocity = max;
            } else {
                this.lastVelocity = 0.0f;
            }
        }
    }
}
