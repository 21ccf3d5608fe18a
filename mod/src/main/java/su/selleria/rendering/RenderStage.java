/*
 * Enter and exit hooks that TeBatchRendering calls around drawing.
 */
package su.selleria.rendering;

public abstract class RenderStage {

    public abstract void onEnter();

    public abstract void onExit();
}
