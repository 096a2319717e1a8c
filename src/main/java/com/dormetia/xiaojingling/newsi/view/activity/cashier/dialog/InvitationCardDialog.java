/*
 * Shows a bottom dialog that waits for a card to be read and passes the card number to the
 * listener given at construction. onActivityCreated calls checkCard, which picks a reader manager
 * by device type and starts a read. Each success callback stops and releases that reader,
 * dismisses the dialog and then calls onPayByCardSuccess; the reported balance is not used. The
 * cancel button only dismisses the dialog, and onDestroy logs out of or releases a reader
 * depending on device type.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.print.pos.liandi.LianDiPos;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.services.nfc.LakaLaNFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCReadListener;
import com.dormetia.xiaojingling.newsi.services.nfc.interfaces.OnInitSdkListener;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.UIUtils;

public class InvitationCardDialog extends BaseDialogFragment {

    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    /**
     * Must be non-null, because every success callback calls it without a check.
     */
    OnPayCardListener cardListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The search starts as soon as the hosting activity is created, so the reader is listening
        // before the user does anything.
        checkCard();
    }

    public InvitationCardDialog(OnPayCardListener listener) {
        cardListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The device checks run in this order, so a device that matches more than one check gets
        // only the first matching cleanup.
        if (SmartDeviceUtils.isLianDiDevice()) {
            LianDiPos.getInstance().logout();
        } else if (SmartDeviceUtils.isXGDDevice()) {
            NFCManager.getInstance().stopSearch();
            NFCManager.getInstance().destroy();
        }else if(SmartDeviceUtils.isLakalaDevice()){
            LakaLaNFCManager.getInstance().stopSearch();
            LakaLaNFCManager.getInstance().destroy();
        }
    }

    @OnClick({R.id.bt_cancel})
    public void onViewClicked(View view) {
        // Cancel only closes the dialog, and reader cleanup is left to onDestroy.
        switch (view.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
            default:
        }
    }

    /**
     * Only POS devices read a card; other devices keep the dialog open until cancel. LianDi and
     * Sunmi need an SDK login before reading, while Lakala and XGD read directly. Exceptions are
     * printed, then the dialog closes and shows a toast.
     */
    private void checkCard() {
        try {
            if (SmartDeviceUtils.isPosDevice()) {
                if (SmartDeviceUtils.isLianDiDevice() || SmartDeviceUtils.isSunMiDevices()) {
                    //初始化sdk
                    NFCManager.getInstance().login(new OnInitSdkListener() {

                        @Override
                        public void onFinishListener(boolean isSuccess) {
                            // When login fails no read is started: the dialog closes, the reader
                            // is stopped and released, and a failure toast is shown.
                            if(isSuccess) {
                                NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                                    @Override
                                    public void onNFCReadListener(String cardNo, String balance) {
                                        // The reader is released and the dialog dismissed before
                                        // the card number is reported, so the listener runs with
                                        // the dialog already gone.
                                        NFCManager.getInstance().stopSearch();
                                        NFCManager.getInstance().destroy();
                                        dismiss();
                                        cardListener.onPayByCardSuccess(cardNo);
                                    }
                                });
                            }else{
                                dismiss();
                                NFCManager.getInstance().stopSearch();
                                NFCManager.getInstance().destroy();
                                showToast("初始化失败！");
                            }
                        }

                    });
                }else if(SmartDeviceUtils.isLakalaDevice()){
                    // This branch uses its own manager instead of NFCManager, and onDestroy's
                    // matching branch releases that same manager.
                    LakaLaNFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                        @Override
                        public void onNFCReadListener(String cardNo, String balance) {
                            LakaLaNFCManager.getInstance().stopSearch();
                            LakaLaNFCManager.getInstance().destroy();
                            dismiss();
                            cardListener.onPayByCardSuccess(cardNo);
                        }
                    });
                }else if (SmartDeviceUtils.isXGDDevice()) {
                    NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                        @Override
                        public void onNFCReadListener(String cardNo, String balance) {
                            NFCManager.getInstance().stopSearch();
                            NFCManager.getInstance().destroy();
                            dismiss();
                            cardListener.onPayByCardSuccess(cardNo);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception while checking the device type or starting a read closes the dialog
            // and shows the same toast used for a failed login.
            e.printStackTrace();
            dismiss();
            showToast("初始化失败！");
        }
    }

    @Override
    public void onStart() {
        // Makes the window full width, gives it a fixed height from the dp_400 dimension and pins
        // it to the bottom edge; getDialog must be non-null at this point.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = UIUtils.getDimensionPixelSize(R.dimen.dp_400);
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_invitation_card;
    }

    /**
     * Receives the card number once for each successful read, after the dialog has been dismissed.
     */
    public interface OnPayCardListener {
        void onPayByCardSuccess(String cardNo);
    }
}
