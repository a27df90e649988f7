// Stand-in for jsc.kit.wheel (JustinRoom WheelView): IWheel, an item of a wheel.
package jsc.kit.wheel.base;

public interface IWheel {
    String getShowText();
}
