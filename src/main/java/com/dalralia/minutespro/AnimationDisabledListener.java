/*
 * One of the animation option listeners. When its button becomes checked, it stores "disabled"
 * through preferences.settings.setAnimation, unless that value is already stored.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class AnimationDisabledListener implements CompoundButton.OnCheckedChangeListener {

    final Preferences preferences;

    AnimationDisabledListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked option writes; unchecking does nothing, and an equal value is not
        // rewritten.
        if (isChecked && !this.preferences.settings.getAnimation().equals("disabled")) {
            this.preferences.settings.setAnimation("disabled");
        }
    }
}
