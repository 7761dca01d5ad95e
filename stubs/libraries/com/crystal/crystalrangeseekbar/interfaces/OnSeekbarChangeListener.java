// Stand-in for CrystalRangeSeekbar's OnSeekbarChangeListener (library not served): told the
// seekbar's value (a java.lang.Long) when the listener is set and as the thumb is moved.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {

    void valueChanged(Number value);
}
