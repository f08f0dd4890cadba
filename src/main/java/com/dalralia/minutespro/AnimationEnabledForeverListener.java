/*
 * Writes "enabled_forever" to the animation setting when its button becomes checked.
 * AnimationDisabledListener writes "disabled" in the same way, so the option checked last decides
 * the stored value.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class AnimationEnabledForeverListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    AnimationEnabledForeverListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked option writes; unchecking the others does nothing, and an equal
        // value is not rewritten.
        if (isChecked && !this.preferences.settings.getAnimation().equals("enabled_forever")) {
            this.preferences.settings.setAnimation("enabled_forever");
        }
    }
}
