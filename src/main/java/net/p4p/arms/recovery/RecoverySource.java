package net.p4p.arms.recovery;

import com.google.android.exoplayer2.e.l_2;
import com.google.android.exoplayer2.e.m_2;
import com.google.android.exoplayer2.e.s;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.h.b_2;
import com.google.android.exoplayer2.x;

import java.io.IOException;

public class RecoverySource implements m_2 {
    private x timeline;
    private int durationSeconds;

    public RecoverySource(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void a(f_2 player, boolean isTopLevelSource, m_2.a_2 listener) {
        timeline = new s(1000000L * durationSeconds, false);
        listener.a(timeline, null);
    }

    @Override
    public void Xf() throws IOException {
        // Do nothing.
    }

    @Override
    public l_2 a(int id, b_2 allocator, long startPositionUs) {
        return new RecoveryPeriod(durationSeconds);
    }

    @Override
    public void a(l_2 mediaPeriod) {
        // Do nothing.
    }

    @Override
    public void yg() {
        // Do nothing.
    }
}
