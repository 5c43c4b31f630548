/*
 * Scenes implement these two callbacks to react to a purchase that succeeds or fails.
 */
package pay;

/**
 * A scene told the result of a purchase it started.
 */
public interface ISceneResultBack {
	void onSceneResultSuccess();

	void onSceneResultFail();
}
