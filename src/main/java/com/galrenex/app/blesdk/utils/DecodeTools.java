/*
 * Reassembles binary frames from BLE notification chunks and decodes them into ParseResultData for
 * an IParseDataListener. packetSlice appends each chunk to receiveData, removes escape bytes, then
 * repeatedly finds the 0xAA 0xAA header, reads the big-endian 2-byte length and passes each
 * complete frame to crcSecurity, keeping any partial frame for the next call. crcSecurity checks
 * the 1-byte additive checksum, packet id and command; parsePayload then walks the TTLV items that
 * follow. It uses parseBinary, parseEnumValue and the recursive parseStruct, each returning the
 * offset just past what it read. receiveData is the only state kept across calls, in one singleton
 * instance.
 */
package com.galrenex.app.blesdk.utils;

import com.galrenex.app.blesdk.bleservice.IParseDataListener;
import com.galrenex.app.blesdk.ttlv.ParseBinaryData;
import com.galrenex.app.blesdk.ttlv.ParseNumData;
import com.galrenex.app.blesdk.ttlv.ParseResultData;
import com.galrenex.app.blesdk.ttlv.ParseStructData;
import com.galrenex.app.blesdk.ttlv.ReceiveTTLVData;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DecodeTools {
    private static DecodeTools decodeToolsInstance=null;
    /**
     * The two-byte frame header pattern that packetSlice searches for with
     * Collections.indexOfSubList.
     */
    private List<Byte> stbuf = null;
    /**
     * Bytes received but not yet consumed as a complete frame; between calls it carries a partial
     * frame or a lone trailing 0xAA.
     */
    private List<Byte> receiveData = null;
    private DecodeTools(){
        this.stbuf = new ArrayList<>();
        this.stbuf.add((byte) 0xAA);
        this.stbuf.add((byte) 0xAA);
        this.receiveData = new ArrayList<>();
    }

    public static DecodeTools getInstance()
    {
        if(decodeToolsInstance==null)
        {
            synchronized (DecodeTools.class)
            {
                if(decodeToolsInstance==null)
                {
                    decodeToolsInstance = new DecodeTools();
                }
            }
        }
        return decodeToolsInstance;
    }

    /**
     * receiveData is unsynchronized state shared by all calls, so chunks must be passed in arrival
     * order and one call at a time; each complete frame is checked and delivered synchronously
     * before the next header is searched.
     */
    public void packetSlice(byte[] receivedBytes, IParseDataListener iParseDataListener) {

        List<Byte> objectBytesList = smallByteToObjectByte(receivedBytes);
        //Insert new data
        receiveData.addAll(objectBytesList);
        //Parsed data
        this.receiveData = spliceBuffer(this.receiveData);
        //Cycle until the data length is not enough
        while (this.receiveData.size() > 0){
            //if Quantity  less than  no enough
            if (this.receiveData.size() < 9){
                // Nine bytes is the smallest frame: header 2, length 2, crc 1, packetId 2, cmd 2;
                // fewer bytes are kept for the next call.
                System.out.println("数据长度不够");
                break;
            }
            //Find the position of the 包头, or -1 if it is not contained
            int headerIndex = Collections.indexOfSubList(this.receiveData, stbuf);
            //No header found
            if (headerIndex == -1 || headerIndex >=this.receiveData.size()){
                // No header: only a trailing 0xAA is kept, since it may be the first header byte
                // of a frame whose second byte comes in the next chunk; otherwise everything is
                // discarded.
                if (this.receiveData.size() >= 1 && this.receiveData.get(this.receiveData.size()-1) == (byte) 0xAA ){
                    List<Byte> mayBeHeaderData = this.receiveData.subList(this.receiveData.size()-1, this.receiveData.size());
                    this.receiveData = mayBeHeaderData;
                    return;
                }
                this.receiveData = new ArrayList<>();
                break;
            }
            //Header found, wait until the length bytes have arrived
            if (headerIndex + 4 > this.receiveData.size()){
                // Fewer than four bytes from the header means the length field is incomplete, so
                // the bytes before the header are dropped and the rest waits for more data.
                this.receiveData = receiveData.subList(headerIndex, receiveData.size());
                break;
            }
            //Read the length
            int payloadLen = readByteArrayShort(new byte[]{this.receiveData.get(headerIndex + 2), this.receiveData.get(headerIndex + 3)}) & 0xFFFF;
            System.out.println("payloadLen--:"+payloadLen);
            //crc(1) + packetId(2) + cmd(2)
            if (payloadLen < 5){
                System.out.println("payloadLen error");
                // A length below 5 cannot hold crc, packetId and cmd; skipping only the two header
                // bytes lets the loop rescan for a later header inside the rejected bytes.
                this.receiveData = receiveData.subList(headerIndex + 2, receiveData.size());
                continue;
            }
            // Exclusive end of the frame, found by adding the header and length field (4 bytes) to
            // payloadLen. With the header at 0 and payloadLen 5, the frame is bytes 0 to 8 and has
            // no TTLV items.
            int packetEnd = headerIndex + payloadLen + 4;
            if (this.receiveData.size() < packetEnd){
                System.out.println("数据长度不够,继续接收数据");
                //Save Start Valid Data to Targets
                this.receiveData = receiveData.subList(headerIndex, receiveData.size());
                break;
            }
            //crc 校验
            crcSecurity(this.receiveData.subList(headerIndex, packetEnd),iParseDataListener);
            //Keep the data after the processed packet
            this.receiveData = receiveData.subList(packetEnd, receiveData.size());
        }
    }

    /**
     * Casts each element back to Byte; every caller passes toArray() of a byte list.
     */
    private Byte[] objectArrayToByteArray(Object[] objects) {
        Byte[] bytesArray = new Byte[objects.length];
        for (int i = 0; i < objects.length; i++) {
            bytesArray[i] = (Byte) objects[i];
        }
        return bytesArray;
    }

    /*
     * crc verify
     */
    public void crcSecurity(List<Byte> receivedBytesList,IParseDataListener iParseDataListener){
        // The list is a whole frame starting at the header, so index 4 is the checksum and index 5
        // onward (packetId, cmd, TTLV data) is what it covers.
        byte[] payloadArray = objectByteToSmallByte(objectArrayToByteArray(receivedBytesList.subList(5, receivedBytesList.size()).toArray()));
        //CRC verification
        if (sum_calculation(payloadArray,payloadArray.length) == receivedBytesList.get(4)){
            //PacketId
            int packetID =  readByteArrayShort(new byte[]{receivedBytesList.get(5), receivedBytesList.get(6)}) & 0xFFFF;
            // Ids 0 and 0xFFFF are rejected, as are cmd values 0 and 0xFFFF below, both after
            // masking to unsigned. Each rejection goes to onProcessing with a short message, and a
            // null listener just skips the callback.
            if (packetID != 0 && packetID != 65535){
                //cmd
                int cmdInt =  readByteArrayShort(new byte[]{receivedBytesList.get(7), receivedBytesList.get(8)}) & 0xFFFF;
                System.out.println("cmd--:"+cmdInt);
                if (cmdInt != 0 && cmdInt != 65535){
                    //Resolve the content after cmd
                    ParseResultData resultData;
                    try {
                        // A RuntimeException from parsePayload, such as an item whose declared
                        // length runs past the frame end, is reported as payload error instead of
                        // escaping into packetSlice, where it would stop the loop before
                        // receiveData moves past the frame.
                        resultData = parsePayload(receivedBytesList);
                    } catch (RuntimeException e) {
                        System.out.println("=payload error=");
                        if (iParseDataListener != null) {
                            iParseDataListener.onProcessing("payload error");
                        }
                        return;
                    }
                    if (iParseDataListener != null) {
                        iParseDataListener.onSuccess(resultData);
                    }
                }else{
                    System.out.println("=cmd 非法=");
                    if (iParseDataListener != null) {
                        iParseDataListener.onProcessing("cmd 非法");
                    }
                }
            }else{
                if (iParseDataListener != null) {
                    iParseDataListener.onProcessing("packetID 非法");
                }
                System.out.println("=packetID 非法=");
            }
        }else{
            if (iParseDataListener != null) {
                iParseDataListener.onProcessing("crc error");
            }
            System.out.println("crc error=");
        }
    }

    /*
     * Parsing result class
     */
    public ParseResultData parsePayload(List<Byte> payloadList){
        ParseResultData resultData = new ParseResultData();
        // Unlike in crcSecurity these values are not masked, so readShort's sign carries over: a
        // packet id of 0x8001 is stored as -32767.
        int packetID =  readByteArrayShort(new byte[]{payloadList.get(5), payloadList.get(6)});
        int cmdInt =  readByteArrayShort(new byte[]{payloadList.get(7), payloadList.get(8)});
        resultData.setPacketID(packetID);
        resultData.setCmd(cmdInt);
        // Keyed by TTLV id, so a repeated id keeps only its last item.
        Map<Integer, ReceiveTTLVData> dataMap = new HashMap<>();
        //[0xAA 0xAA 0x00 0x17 0x7E 0x00 0x04 0x01 0x02 |(0x00 0x00 0x83 0x00 0x01 0xFF 0x00 0x03 0x00 0x05 0x00 0x6E 0x81 0x44 0x08 0x82 0x00 )]
        List<Byte> restPayloadList = payloadList.subList(9, payloadList.size());
        // An empty rest, which happens when payloadLen is 5, leaves the map empty.
        if (restPayloadList.size() > 0){
            int index = 0;
            // Each branch must leave index just past its item. The loop ends once index reaches
            // the end, and an item that overruns it throws IndexOutOfBoundsException, which
            // crcSecurity catches.
            while (index < restPayloadList.size()){

                //2 bytes: id (high 13 bits) and type (low 3 bits)
                int firstTTLV =  readByteArrayShort(new byte[]{restPayloadList.get(index+0), restPayloadList.get(index+1)});
                index = index + 2;
                // readShort sign-extends, and masking to 13 bits removes that: 0x0083 gives id 16
                // and type 3 (bytes), while 0x8001 gives id 4096 and type 1.
                int ttlv_id  = firstTTLV >> 3 & 0x00001FFF;
                // The type selects the value layout: 0 or 1 bool, 2 number, 3 bytes, 4 struct.
                // Types 5 to 7 match no branch, so only the two header bytes are consumed and the
                // next two bytes are read as another item header.
                int ttlv_type = firstTTLV & 0x00000007;

                // Booleans carry no value bytes: the type itself is the value, 1 for true and 0
                // for false.
                if (ttlv_type == 0 || ttlv_type == 1){//bool
                    ReceiveTTLVData<Boolean> ttlvData = new ReceiveTTLVData<>(ttlv_id,ttlv_type, ttlv_type == 1);
                    dataMap.put(ttlv_id, ttlvData);
                } else if (ttlv_type == 3){//bytes
                    ParseBinaryData binaryResultData = parseBinary(restPayloadList, index);
                    index = binaryResultData.getOffset();
                    ReceiveTTLVData<byte[]> ttlvData = new ReceiveTTLVData<>(ttlv_id,ttlv_type, binaryResultData.getData());
                    dataMap.put(ttlv_id, ttlvData);

                }else if (ttlv_type == 2){//num
                    ParseNumData numData = parseEnumValue(restPayloadList, index);
                    // parseEnumValue yields a Double when its exponent is above zero and a Long
                    // otherwise; its offset is applied after either branch.
                    String typeStr = numData.getFType().getSimpleName();
                    if ("Double".equals(typeStr)) {
                        ReceiveTTLVData<Double> ttlvData = new ReceiveTTLVData<>(ttlv_id, ttlv_type, ((Double) numData.getData()));
                        dataMap.put(ttlv_id, ttlvData);
                    }
                    else if ("Long".equals(typeStr)) {
                        ReceiveTTLVData<Long> ttlvData = new ReceiveTTLVData<>(ttlv_id, ttlv_type, ((Long) numData.getData()));
                        dataMap.put(ttlv_id, ttlvData);
                    }
                    index = numData.getOffset();
                }else if (ttlv_type == 4){//struct
                    // A nested struct recurses and returns the offset after its last element,
                    // which this loop continues from.
                    ParseStructData structData = parseStruct(restPayloadList, index);
                    index = structData.getOffset();
                    ReceiveTTLVData ttlvData = new ReceiveTTLVData<>(ttlv_id, ttlv_type, structData.getData());
                    dataMap.put(ttlv_id,ttlvData);
                }
            }
        }
        resultData.setValueMap(dataMap);

        return resultData;
    }

    /*
     * Parse struct
     */
    public ParseStructData parseStruct(List<Byte> restPayloadList,int firstIndex){
        //2 bytes: number of elements
        int cycleN = readByteArrayShort(new byte[]{restPayloadList.get(firstIndex+0), restPayloadList.get(firstIndex+1)});
        // The count is read signed, so 0, or any value of 0x8000 and above, gives no elements and
        // an offset just past the two count bytes.
        int index = firstIndex + 2;
        List<ReceiveTTLVData> valueList = new ArrayList<>();
        if (cycleN > 0){
            // Elements are decoded exactly like top-level items but kept in a list, in order and
            // with duplicate ids, so the returned offset covers every child.
            do{
                cycleN = cycleN - 1;
                //2 bytes: id (high 13 bits) and type (low 3 bits)
                int firstTTLV =  readByteArrayShort(new byte[]{restPayloadList.get(index+0), restPayloadList.get(index+1)});
                index = index + 2;
                int ttlv_id  = firstTTLV >> 3 & 0x00001FFF;
                System.out.println("ttlv_id--:"+ttlv_id);
                int ttlv_type = firstTTLV & 0x00000007;

                if (ttlv_type == 0 || ttlv_type == 1){//bool
                    ReceiveTTLVData<Boolean> ttlvData = new ReceiveTTLVData<>(ttlv_id,ttlv_type, ttlv_type == 1);
                    valueList.add(ttlvData);

                } else if (ttlv_type == 3){//bytes
                    ParseBinaryData binaryResultData = parseBinary(restPayloadList, index);
                    index = binaryResultData.getOffset();
                    valueList.add(new ReceiveTTLVData<>(ttlv_id,ttlv_type, binaryResultData.getData()));
                }else if (ttlv_type == 2){//num
                    ParseNumData numData = parseEnumValue(restPayloadList, index);
                    String typeStr = numData.getFType().getSimpleName();
                    if ("Double".equals(typeStr)) {
                        valueList.add(new ReceiveTTLVData<>(ttlv_id, ttlv_type, ((Double) numData.getData())));
                    }
                    else if ("Long".equals(typeStr)) {
                        valueList.add(new ReceiveTTLVData<>(ttlv_id, ttlv_type, ((Long) numData.getData())));
                    }
                    index = numData.getOffset();
                }else if (ttlv_type == 4){//struct
                    ParseStructData structData = parseStruct(restPayloadList, index);
                    index = structData.getOffset();
                    valueList.add(new ReceiveTTLVData<>(ttlv_id, ttlv_type, structData.getData()));
                }
            }while (cycleN > 0);
        }

        ParseStructData structData = new ParseStructData();
        structData.setOffset(index);
        structData.setData(valueList);
        return structData;
    }

    /*
     * Parse raw data
     */
    public ParseBinaryData parseBinary(List<Byte> restPayloadList,int firstIndex){
        //2 bytes: value length
        int valueLen =  readByteArrayShort(new byte[]{restPayloadList.get(firstIndex+0), restPayloadList.get(firstIndex+1)});
        //remove byte length bytes
        int index = firstIndex + 2;
        // A signed length of 0, or any value of 0x8000 and above, gives an empty array and skips
        // only the two length bytes. For example, 00 03 41 42 43 at index i returns the three
        // value bytes and offset i+5; a length past the end makes subList throw.
        if (valueLen > 0){
            List<Byte> valueList = restPayloadList.subList(index, index+valueLen);
            byte[] payloadArray = objectByteToSmallByte(objectArrayToByteArray(valueList.toArray()));
            ParseBinaryData binaryData = new ParseBinaryData();
            binaryData.setData(payloadArray);
            binaryData.setOffset(index+valueLen);
            return binaryData;
        }

        ParseBinaryData emptyData = new ParseBinaryData();
        emptyData.setData(new byte[0]);
        emptyData.setOffset(index);
        return emptyData;
    }

    /*
     * Parse number
     */
    public ParseNumData parseEnumValue(List<Byte> restPayloadList,int firstIndex){
        //1 byte: sign (bit 7), exponent (bits 3-6), value length - 1 (bits 0-2)
        int firstValue = restPayloadList.get(firstIndex+0);
        int index  = firstIndex+1;
        // firstValue is the signed byte widened to int, so 0x91 is negative, but the shift and
        // mask still extract bits 3 to 6 (exponent 2). valueLen is bits 0 to 2 plus one, so 1 to 8
        // value bytes follow.
        int exponent = firstValue >> 3 & 0x0000000F;
        int valueLen = (firstValue & 0x00000007)+1;
        List<Byte> valueList = restPayloadList.subList(index, index+valueLen);
        ArrayList<Byte> valueListTmp = new ArrayList<>();
        valueListTmp.addAll(valueList);
        byte[] valueArray = objectByteToSmallByte(objectArrayToByteArray(valueListTmp.toArray()));
        //The base value to be parsed
        long valueInt = readByteArrayLong(valueArray);
        // Bit 7 is tested after masking to 8 bits; when it is set, the magnitude read above is
        // negated.
        if ((firstValue & 0x00000000000000FF) >>> 7 > 0){
            valueInt = 0L - valueInt;
        }
        // A positive exponent divides by 10^exponent with half-up rounding to that many decimals
        // and returns a Double; exponent 0 returns the magnitude as a Long. For example, 0x11 then
        // 00 6E reads 110 with exponent 2, giving 1.1; 0x91 with the same bytes gives -1.1; 0x00
        // then 05 gives Long 5.
        if (exponent > 0){
            ParseNumData<Double> numData = new ParseNumData<Double>() {};
            // The offset skips the descriptor byte and the valueLen value bytes.
            numData.setOffset(index+valueLen);
            String valueStr = String.valueOf(valueInt);
            String exponentStr = String.valueOf(Math.pow(10,exponent));
            numData.setData(Double.parseDouble(new BigDecimal(valueStr).divide(new BigDecimal(exponentStr), exponent, BigDecimal.ROUND_HALF_UP).toString()));
            return numData;
        }else{
            ParseNumData<Long> numData = new ParseNumData<Long>() {};
            numData.setOffset(index+valueLen);
            numData.setData(valueInt);
            return numData;
        }
    }

    /*
     * Splice the buffer, the array received by bluetooth.
     */
    public List<Byte> spliceBuffer(List<Byte> allListBytes){
        // Works on a copy and walks it two bytes per step: each (0xAA, 0x55) pair the iterator
        // reads loses its 0x55, so AA 55 01 becomes AA 01. The whole accumulated buffer is walked
        // on every call.
        List<Byte> newArrBytes = new ArrayList<>();
        newArrBytes.addAll(allListBytes);
        Iterator<Byte> iter = newArrBytes.iterator();
        while(iter.hasNext()) {
            byte l = (byte) iter.next();
            if (iter.hasNext()){
                byte p = (byte) iter.next();
                if (l == (byte) 0xAA && p == 0x55){
                    // remove() drops the element last returned by next(), which is the 0x55.
                    iter.remove();
                }
            }
        }
        return newArrBytes;
    }

    /*
     * Convert a primitive byte array to a list of Byte
     */
    private List<Byte> smallByteToObjectByte(byte[] bytesArray){
        int length = bytesArray.length;//The size of the byte array to be converted
        List<Byte> byteArrayList = new ArrayList<Byte>();
        for (int i = 0; i < length; i++) {
            byteArrayList.add(new Byte(bytesArray[i]));
        }
        return byteArrayList;
    }
    /*
     * Convert a Byte array to a primitive byte array
     */
    private byte[] objectByteToSmallByte(Byte[] bytesArray){
        byte[] bytes = new byte[bytesArray.length];
        for(int i=0;i<bytesArray.length;i++){
            bytes[i] = bytesArray[i];
        }
        return bytes;
    }

    /*
     * Read a big-endian short, padding to 2 bytes
     */
    private int readByteArrayShort(byte[] byteData){
        // Every caller passes two bytes. The result is the signed big-endian short, so FF FF gives
        // -1, and callers mask with 0xFFFF when they need 65535. A shorter array is padded with
        // zeros at the end, and an IOException yields 0.
        if(byteData.length < 2){
            byte[] moreByte = new byte[2];
            for(int i=0;i<byteData.length;i++){
                moreByte[i] = byteData[i];
            }
            byteData = moreByte;
        }
        ByteArrayInputStream byteStream = new ByteArrayInputStream(byteData);
        DataInputStream is = new DataInputStream(byteStream);
        try {
            int int_value = is.readShort();
            is.close();
            byteStream.close();
            return int_value;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Read a big-endian long, padding to 8 bytes
     */
    private long readByteArrayLong(byte[] byteData){
        // Shorter arrays are right-aligned behind leading zeros, so up to seven bytes read as an
        // unsigned magnitude (01 F4 gives 500); only a full eight bytes can come out negative.
        if(byteData.length < 8){
            byte[] moreByte = new byte[8];
            for(int i=0;i<byteData.length;i++){
                moreByte[8 - byteData.length + i] = byteData[i];
            }
            byteData = moreByte;
        }
        ByteArrayInputStream byteStream = new ByteArrayInputStream(byteData);
        DataInputStream is = new DataInputStream(byteStream);
        try {
            long long_value = is.readLong();
            is.close();
            byteStream.close();
            return long_value;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    private int readByteArrayInt(byte[] byteData){
        if(byteData.length < 4){
            byte[] moreByte = new byte[4];
            for(int i=0;i<byteData.length;i++){
                moreByte[i] = byteData[i];
            }
            byteData = moreByte;
        }
        ByteArrayInputStream byteStream = new ByteArrayInputStream(byteData);
        DataInputStream is = new DataInputStream(byteStream);
        try {
            int int_value = is.readInt();
            is.close();
            byteStream.close();
            return int_value;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /*
     * crc verify
     */
    public byte sum_calculation(byte[] buf,int size){
        // Adds the bytes as signed values and keeps the low 8 bits, which equals the unsigned sum
        // mod 256: FF 02 gives -1 + 2 = 1, and 255 + 2 = 257 also ends in 0x01. The i == 0 case is
        // the same as starting from 0, and size 0 returns 0.
        int sum = 0;
        for(int i = 0;i < size;i += 1){
            if(i == 0){
                sum = buf[i];
            }else{
                sum += buf[i];
            }
        }
        return (byte) (sum & 0xFF);
    }

}
