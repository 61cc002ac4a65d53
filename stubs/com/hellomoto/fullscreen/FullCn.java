/*
 * Stand-in for com.hellomoto.fullscreen.FullCn, the full-screen canvas base class that the game
 * was built with; no registry serves it. It is a plain javax.microedition.lcdui.Canvas that hands
 * the host's key presses and releases to KEYPRESSED and KEYRELEASED. A phone gives a full-screen
 * canvas its soft keys as key codes (-6 left, -7 right), so where the canvas has commands and a
 * listener, the release of the left soft key calls the listener with the command added first and
 * the right one with the second.
 */
package com.hellomoto.fullscreen;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;

public abstract class FullCn extends Canvas {

	private Vector commands = new Vector();
	private CommandListener listener;

	public void addCommand(Command cmd) {
		super.addCommand(cmd);
		commands.addElement(cmd);
	}

	public void setCommandListener(CommandListener l) {
		super.setCommandListener(l);
		listener = l;
	}

	protected void keyPressed(int keyCode) {
		if (softCommand(keyCode) == null) {
			KEYPRESSED(keyCode);
		}
	}

	protected void keyReleased(int keyCode) {
		Command c = softCommand(keyCode);
		if (c != null) {
			listener.commandAction(c, this);
		} else {
			KEYRELEASED(keyCode);
		}
	}

	// The command that a soft key stands for, or null
	private Command softCommand(int keyCode) {
		int i = keyCode == -6 ? 0 : keyCode == -7 ? 1 : -1;
		if (listener == null || i < 0 || i >= commands.size()) {
			return null;
		}
		return (Command) commands.elementAt(i);
	}

	public void KEYPRESSED(int keyCode) {
	}

	public void KEYRELEASED(int keyCode) {
	}
}
