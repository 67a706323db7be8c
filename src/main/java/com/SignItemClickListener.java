/*
 * Item handler on the sign selection screen. The position of the tapped row serves as the sign id:
 * it is saved to preferences as the last sign chosen and then passed to SelectMode.
 */
package com;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SignItemClickListener implements AdapterView.OnItemClickListener {
    final SelectSign sign;

    SignItemClickListener(final SelectSign sign) {
        this.sign = sign;
    }

    // Remembers the chosen sign and opens the mode selection for it
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        sign.prefsEditor.putInt("lastsignchosen", position);
        // commit writes synchronously, so the choice is stored before SelectMode starts.
        sign.prefsEditor.commit();
        Intent i = new Intent(sign, SelectMode.class);
        // The position is used directly as the id, so the third row gives 2, and the list order
        // must match the ids SelectMode expects.
        i.putExtra("signId", position);
        sign.startActivity(i);
    }
}
