// AndEngine stand-in.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

public class Entity {
	final ArrayList<Entity> children = new ArrayList<>();
	Entity parent;
	float x, y, width, height, rotation, red = 1, alpha = 1;
	int zIndex;

	public Entity(float x, float y, float width, float height) {
		setPosition(x, y);
		setSize(width, height);
	}

	public float getX() { return x; }
	public float getY() { return y; }
	public void setX(float x) { this.x = x; }
	public void setPosition(float x, float y) { this.x = x; this.y = y; }
	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public void setSize(float width, float height) { this.width = width; this.height = height; }
	public float getRotation() { return rotation; }
	public void setRotation(float rotation) { this.rotation = rotation; }
	/** Keeps red alone: the scene only greys its sprites. */
	public void setColor(float red, float green, float blue) { this.red = red; }
	public float getRed() { return red; }
	public float getAlpha() { return alpha; }
	public void setAlpha(float alpha) { this.alpha = alpha; }
	public void setZIndex(int zIndex) { this.zIndex = zIndex; }
	public int getChildCount() { return children.size(); }
	public Entity getChildByIndex(int index) { return children.get(index); }
	public void sortChildren() { children.sort(Comparator.comparingInt(child -> child.zIndex)); }

	/**
	 * Unlike AndEngine, which throws when the child already has a parent, this stub attaches
	 * without checking.
	 */
	public void attachChild(Entity child) {
		child.parent = this;
		children.add(child);
	}

	public void detachSelf() {
		if (parent != null) parent.children.remove(this);
		parent = null;
	}

	/**
	 * Only children update here; AndEngine also runs registered update handlers and entity
	 * modifiers.
	 */
	public void onUpdate(float seconds) {
		for (int i = 0; i < children.size(); i++) children.get(i).onUpdate(seconds);
	}
}
