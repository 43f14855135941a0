package app.ui.intro;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import it.vellaro.uau.R;

/**
 * Dialog that asks the user how to order the POIs of the list.
 */
public class OrderDialogFragment extends DialogFragment {
    /**
     * Inflated in onCreateDialog. The radio fields stay null until onStart looks them up.
     */
    public View dialogView;
    public RadioButton defaultRadio;
    public RadioButton distanceRadio;
    public RadioButton crowdingRadio;
    public RadioGroup radioGroup;
    /**
     * Only a starting value; onStart overwrites it from the arguments every time the dialog
     * starts.
     */
    public OrderType orderType = OrderType.DEFAULT;
    public enum OrderType{DEFAULT, DISTANCE, CROWDING}



    //Interface needed by the activity to receive the order selected
    public interface OrderDialogListener{
        /**
         * The bundle holds the chosen OrderType as a Serializable under the key "orderType".
         */
        public void onOrderSelected(DialogFragment dialog, Bundle bundle);
    }


    // Use this instance of the interface to deliver action events
    public OrderDialogListener listener;

    //variables to establish about which ordering options show the radio button
    public Boolean poisHaveDistance = false, poisHaveCrowding = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // The parent is null because the AlertDialog provides the container. Layout params on the
        // root view are therefore ignored.
        dialogView = inflater.inflate(R.layout.fragment_list_order_dialog, null);

        builder.setTitle(R.string.filter_dialog_title)
                .setView(dialogView)
                .setPositiveButton(
                        R.string.filter_order_positive_button,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Get the pressed radio button and the correspondent order type
                                Bundle bundle = new Bundle();
                                OrderType selectedType;
                                // With no button checked the id is -1, which falls through to
                                // DEFAULT.
                                switch (radioGroup.getCheckedRadioButtonId()) {
                                    case R.id.radio_button_order_default:
                                        selectedType = OrderType.DEFAULT;
                                        break;
                                    case R.id.radio_button_order_crowding:
                                        selectedType = OrderType.CROWDING;
                                        break;
                                    case R.id.radio_button_order_distance:
                                        selectedType = OrderType.DISTANCE;
                                        break;
                                    default:
                                        selectedType = OrderType.DEFAULT;
                                }
                                bundle.putSerializable("orderType", selectedType);
                                // Set in onAttach, so the host must implement OrderDialogListener
                                // or the dialog never gets this far.
                                listener.onOrderSelected(OrderDialogFragment.this, bundle);
                            }
                        }
                ).setNegativeButton(
                        R.string.filter_order_negative_button,
                new DialogInterface.OnClickListener() {
                    // The dialog dismisses on its own; cancelling sends nothing to the listener.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }
        );
        return builder.create();
    }

    @Override
    public void onAttach(@NonNull Context context){
        // If the host context does not implement OrderDialogListener, attaching fails with a
        // ClassCastException.
        super.onAttach(context);
        //listener init
        try {
            // The host receives the selected order through this listener
            listener = (OrderDialogListener) context;
        }catch(ClassCastException e){
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement OrderDialogListener");
        }
    }

    @Override
    public void onStart() {
        // onStart runs after onCreateDialog, so dialogView already exists when the lookups below
        // run.
        super.onStart();
        // view and variables init
        //radio buttons to order POI
        defaultRadio = dialogView.findViewById(R.id.radio_button_order_default);
        distanceRadio = dialogView.findViewById(R.id.radio_button_order_distance);
        crowdingRadio = dialogView.findViewById(R.id.radio_button_order_crowding);
        //root for the radio buttons
        radioGroup = dialogView.findViewById(R.id.order_radio_group);

        // If the arguments are missing, the NullPointerException is caught. No radio is then
        // checked and the visibility stays as inflated.
        try {
            Bundle bundle = getArguments();
            //get the actual order criterion of the list
            this.orderType = (OrderType) bundle.getSerializable("actualOrderType");

            //get boolean variables to say which options must show the radio button
            this.poisHaveDistance = bundle.getBoolean("poisHaveDistance");
            // A missing key reads as false, which keeps that option hidden.
            this.poisHaveCrowding = bundle.getBoolean("poisHaveCrowding");
            // Must run after the lookups above, because it writes to the radio buttons. Because it
            // runs on every onStart, any selection made before a restart is reset to the value in
            // the arguments.
            this.updateRadioSelection();
        }catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    //shows the available ordering options and checks the current one
    public final void updateRadioSelection(){
        //show distance option if available
        if(this.poisHaveDistance) this.distanceRadio.setVisibility(View.VISIBLE);
        else if(this.orderType == OrderType.DISTANCE) this.orderType = OrderType.DEFAULT;

        //Show crowding option if available
        if(this.poisHaveCrowding) this.crowdingRadio.setVisibility(View.VISIBLE);
        else if(this.orderType == OrderType.CROWDING) this.orderType = OrderType.DEFAULT;

        //set the pressed radio button
        RadioButton pressedButton;
        // An order whose option was not shown has already fallen back to DEFAULT. So this never
        // checks a button it did not make visible.
        switch(this.orderType){
            case DISTANCE:
                pressedButton=distanceRadio;
                break;
            case CROWDING:
                pressedButton=crowdingRadio;
                break;
            default:
                pressedButton=defaultRadio;
        }
        // Checking one button inside the RadioGroup unchecks the others; the positive button reads
        // the resulting checked id.
        pressedButton.setChecked(true);
    }
}
