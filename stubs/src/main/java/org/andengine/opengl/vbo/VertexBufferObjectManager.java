/*
 * Stand-in for AndEngine's VertexBufferObjectManager (stubs/, see README). Entities take one; the
 * stand-in draws nothing, so it holds nothing.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
