/*
 * Contract for a client that drives one BLE device at a time: scan with optional name and MAC
 * filters, connect by MAC, discover characteristics, then read, write, notify or indicate by
 * characteristic UUID string, with results returned through callback interfaces.
 */
package com.galrenex.app.blesdk.bleservice;

import com.galrenex.app.blesdk.listener.IConnectChange;

public interface IBleService {

    void connectDevice(String mac, IBleCallBack back);

    void disConnect();

    void scan(String name, String mac, IScanCallBack back);

    void stopScan();

    void release();

    void findServiceCharacter(IFindServiceCallBack back);

    void setNotify(String uuid, IFeedbackCallBack back);

    void setIndicate(String uuid, IFeedbackCallBack back);

    void read(String uuid, IFeedbackCallBack back);

    void write(String uuid, byte[] bytes, IFeedbackCallBack back);

    boolean isConnected(String mac);

    void setiConnectChange(IConnectChange m);

    void isNotifiable(String uuid, INotifyCallBack b);

    void isIndicatable(String uuid, IndicateCallBack b);
}
