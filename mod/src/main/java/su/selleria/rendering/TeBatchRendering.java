/*
 * Draws a shard at once between its stage's onEnter and onExit, or, while a batch is open, queues
 * it. onBatchDraw then runs each instance's queued shards under a single enter/exit pair. The
 * batch flag and list are static and shared by all instances, so calls go onBatchStart, then
 * drawOrSchedule, then onBatchDraw.
 */
package su.selleria.rendering;

import java.util.ArrayList;

public class TeBatchRendering {

    private static boolean isBatch;
    private static final ArrayList<TeBatchRendering> batchRenderings = new ArrayList<>();

    private final RenderStage stage;
    private final ArrayList<Runnable> drawShards = new ArrayList<>();
    private boolean scheduled = false;

    private TeBatchRendering(RenderStage stage) {
        this.stage = stage;
    }

    public static TeBatchRendering create(RenderStage stage) {
        return new TeBatchRendering(stage);
    }

    public void drawOrSchedule(Runnable shard) {
        // Registers the instance once per batch; scheduled stays true until onBatchDraw, so later
        // shards append without adding a second list entry.
        if (isBatch && !scheduled) {
            scheduled = true;
            batchRenderings.add(this);
        }

        if (scheduled) {
            drawShards.add(shard);
        } else {
            stage.onEnter();
            shard.run();
            stage.onExit();
        }
    }

    public static void onBatchStart() {
        isBatch = true;
    }
    public static void onBatchDraw() {
        isBatch = false;
        for (final TeBatchRendering rendering : batchRenderings) {
            // Cleared first so that, with isBatch already false, shards after this batch take the
            // immediate path.
            rendering.scheduled = false;

            rendering.stage.onEnter();
            rendering.drawShards.forEach(Runnable::run);
            rendering.drawShards.clear();
            rendering.stage.onExit();
        }
        batchRenderings.clear();
    }
}
