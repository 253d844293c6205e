/* Stand-in for the game engine's widget component (outside code, not available here): the base
 * type of what a widget shows. It draws nothing. */
package com.hlgames.lib.widget;

public class Component {
}
