package unnamed;

/**
 * Follow-up of a lost connection, one kind a caller. Kind 2: the Levin TPMS service disconnected
 * (target is the holder's ServiceConnector); it is bound again while the holder is enabled.
 * Kind 12: the create-mode grid left edit mode, so the pages may be swiped again.
 */
public final class DisconnectAction implements Runnable {
    public final Object target;
    public final byte kind;

    public DisconnectAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public DisconnectAction(byte kind) {
        this(null, kind);
    }

    @Override
    public void run() {
        if (kind == 2) {
            LevinTpmsSource holder = (LevinTpmsSource) ((ServiceConnector) target).target;
            if (holder.enabled) {
                holder.connect();
            }
        } else if (kind == 12) {
            AppUtils.postEvent(EventType2.UNLOCK_VIEW_PAGER);
        }
    }
}
