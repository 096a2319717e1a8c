/*
 * Validates a printer's name and address, then either sends a test print to that address on port
 * 9100 or saves a LocalPrinter row in the local database. A new printer is stamped with the latest
 * operator and its creation time, saved, announced on CommonEventBus and then reported through
 * on(). An edited printer is saved and handed back through onUpdatePrinter.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.LocalPrinter;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.TestIPAddressMaker;
import com.dormetia.xiaojingling.newsi.utils.PrintExecutor;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Adds or edits a network receipt printer (name, IP, copies) of the operator, and prints a test
 * slip on an address to check it.
 */
public class NetPrinterCreatePresenter extends XjlShhtPresenter<NetPrinterCreatePresenter.INetPrinterCreateView> {
    private static final int PORT = 9100;

    /**
     * The name is checked first, so when both fields are bad only the name toast shows. An empty
     * IP and one that fails Patterns.IP_ADDRESS give the same toast.
     */
    private boolean isValid(String name, String ip) {
        if (TextUtils.isEmpty(name)) {
            showToast("请输入打印机名称");
            return false;
        }
        if (TextUtils.isEmpty(ip) || !Patterns.IP_ADDRESS.matcher(ip).matches()) {
            showToast("请输入正确的IP地址");
            return false;
        }
        return true;
    }

    /** Prints a test slip on ip:9100 and tells whether it went out. */
    public void connectIPTest(Context context, String ip, String name) {
        if (!isValid(name, ip)) {
            return;
        }
        // The subscriber keeps only the application context, not the passed one, while the print
        // runs on the io scheduler.
        Context app = context.getApplicationContext();
        // The blocking print runs inside fromCallable, so it happens on the io thread; 58 is
        // passed to PrintExecutor as given. A result other than PrintExecutor.RESULT_OK and a
        // thrown error both show the same failure toast.
        Observable.fromCallable(() -> new PrintExecutor(ip, PORT, 58).doPrinterRequest(new TestIPAddressMaker(ip)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> Toast.makeText(app, code == PrintExecutor.RESULT_OK ? "连接成功" : "连接失败，请检查IP地址",
                        Toast.LENGTH_SHORT).show(), e -> Toast.makeText(app, "连接失败，请检查IP地址", Toast.LENGTH_SHORT).show());
    }

    public void insertPrinter(String name, String ip, int count) {
        if (!isValid(name, ip)) {
            return;
        }
        OperatorInfo operator = queryLatestOperator();
        LocalPrinter printer = new LocalPrinter();
        printer.operatorNo = operator.operatorId;
        printer.operatorName = operator.operatorName;
        // gmtCreated is set only here, while fill sets gmtModify for new and edited printers
        // alike, so a new row gets two timestamps taken moments apart.
        printer.gmtCreated = System.currentTimeMillis();
        fill(printer, name, ip, count);
        // The event is posted after fill has written the row, so listeners receive a printer that
        // is already stored.
        CommonEventBus.post(new CommonEvent<>("event_printer_add_sucessed", printer));
        if (isViewAttached()) getView().on();
    }

    public void updatePrinter(String name, String ip, int count, LocalPrinter printer) {
        if (!isValid(name, ip)) {
            return;
        }
        fill(printer, name, ip, count);
        if (isViewAttached()) getView().onUpdatePrinter(printer);
    }

    /**
     * Writes the three entered fields and gmtModify, then saves the row through
     * insertOrReplacePrinter. count is stored as given, with no range check.
     */
    private static void fill(LocalPrinter printer, String name, String ip, int count) {
        printer.printerName = name;
        printer.ip = ip;
        printer.printCount = count;
        printer.gmtModify = System.currentTimeMillis();
        XjlApp.app.mGreenDB.insertOrReplacePrinter(printer);
    }

    public interface INetPrinterCreateView extends IView {
        /** A new printer was saved. */
        void on();

        void onUpdatePrinter(LocalPrinter printer);
    }
}
