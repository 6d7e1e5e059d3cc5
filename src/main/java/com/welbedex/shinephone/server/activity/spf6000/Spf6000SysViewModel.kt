/*
 * Fetches storage-system data for a plant over HTTP POST and turns each reply into objects that
 * screens can observe. Each public method builds a PostUtil listener that fills the form fields
 * and parses the reply text. It publishes the result into its own MutableLiveData field, so the
 * methods share no other state and need no call order. Status, overview and warning replies are
 * mapped onto beans with Gson. The power/energy and state-of-charge replies are walked by hand
 * into ChartBean objects, with x labels and coloured, labelled series aligned by index.
 */
package com.welbedex.shinephone.server.activity.spf6000

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.welbedex.shinephone.R
import com.welbedex.shinephone.ShineApplication
import com.welbedex.shinephone.chart.bean.ChartBean
import com.welbedex.shinephone.server.bean.EnergyOverviewBean
import com.welbedex.shinephone.server.bean.StorageStatusBean
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean
import com.welbedex.shinephone.util.MyUtils
import com.welbedex.shinephone.util.TimeComparator
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.internet.PostUtil
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

/**
 * As a ViewModel, its LiveData fields outlive configuration changes, so a rotated screen can
 * re-observe the last published value instead of posting again.
 */
class Spf6000SysViewModel : ViewModel() {

    /**
     * Holds the last parsed storage status. It becomes null after a parse error or login error; a
     * reply whose result is not "1" leaves the previous value in place.
     */
    val statusLiveData = MutableLiveData<StorageStatusBean?>()

    fun postSacolarStorageStatusData(plantId: String?, deviceSn: String?) {
        val urls = Urlsutil().postSacolarStorageStatusData
        // The anonymous listener fills the request form in Params and handles the reply text in
        // success or LoginError.
        PostUtil.post(urls, object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                // Kotlin's toString on a null String? yields the text "null", so a null plantId or
                // serial is still sent as a field rather than omitted.
                params["plantId"] = plantId.toString()
                params["storageSn"] = deviceSn.toString()
            }

            override fun success(json: String) {
                try {
                    val runObj = JSONObject(json)
                    // Comparing the text form of result accepts both a numeric 1 and the string
                    // "1". A missing result or obj key throws, which is caught and publishes null.
                    if ("1" == runObj["result"].toString()) {
                        val obj = runObj["obj"].toString()
                        // Gson maps the text of obj onto the bean's fields; fields absent from the
                        // reply keep the bean's defaults.
                        val overview = Gson().fromJson(obj, StorageStatusBean::class.java)
                        statusLiveData.value = overview
                    }
                } catch (e: Exception) {
                    statusLiveData.value = null
                }
            }

            override fun LoginError(str: String) {
                statusLiveData.value = null
            }

        })
    }

    /**
     * Holds the last energy overview, with the same null and unchanged rules as statusLiveData.
     */
    val overViewLiveData = MutableLiveData<EnergyOverviewBean?>()

    /**
     * Same request fields and reply handling as the status call, posted to the energy overview
     * address and parsed as EnergyOverviewBean.
     */
    fun postSkEnergyOverviewData(plantId: String?, deviceSn: String?) {
        val urls = Urlsutil().postSkEnergyOverviewData
        PostUtil.post(urls, object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["storageSn"] = deviceSn.toString()
            }

            override fun success(json: String) {
                try {
                    val runObj = JSONObject(json)
                    if ("1" == runObj["result"].toString()) {
                        val obj = runObj["obj"].toString()
                        val overview = Gson().fromJson(obj, EnergyOverviewBean::class.java)
                        overViewLiveData.value = overview
                    }
                } catch (e: Exception) {
                    overViewLiveData.value = null
                }
            }

            override fun LoginError(str: String) {
                overViewLiveData.value = null
            }

        })
    }

    /**
     * Holds the production/consumption chart. It becomes null on login error or on any parse
     * failure, and stays unchanged when result is not 1 or the pacToGrid array is absent.
     */
    val prodAndConsLiveData = MutableLiveData<ChartBean?>()
    /**
     * dateType 0 reads one object per time point and builds power series in W. Any other dateType
     * reads parallel arrays and builds energy series in kWh. isBat adds charge and discharge
     * series, and devType 8 drops the exported-to-grid series.
     */
    fun postSkEnergyProdAndConsData(
        plantId: String?, deviceSn: String?, dateToday: String,
        dateType: Int, devType: Int,
        isBat: Boolean, isDtc22000: Boolean = false

    ) {
        val urls = Urlsutil().postSkEnergyProdAndConsData
        PostUtil.post(urls, object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["storageSn"] = deviceSn.toString()
                params["date"] = dateToday
                params["type"] = dateType.toString()
            }

            override fun success(json: String) {
                try {
                    val runObj = JSONObject(json)
                    // getInt needs result to be a number or numeric text, otherwise it throws and
                    // the outer catch publishes null.
                    if (runObj.getInt("result") == 1) {
                        val obj = runObj.getJSONObject("obj")
                        val chartData = obj.getJSONObject("chartData")
                        if (dateType == 0) {
                            // JSONObject gives no key order, so the time keys are collected and
                            // sorted with TimeComparator before any values are read.
                            val keys = chartData.keys()
                            val xDatas: MutableList<String> = ArrayList()
                            while (keys.hasNext()) {
                                val next = keys.next()
                                xDatas.add(next)
                            }
                            xDatas.sortWith(TimeComparator())

                            val sbVpvData = ArrayList<Float>()
                            val exportDatas = ArrayList<Float>()
                            val gridDatas = ArrayList<Float>()

                            val brPloadDatas = ArrayList<Float>()
                            val buyDatas = ArrayList<Float>()
                            val pbatDatas = ArrayList<Float>()
                            val qbatDatas = ArrayList<Float>()
                            try {
                                for (i in xDatas.indices) {
                                    // If a key does not map to an object, ob is null and the next
                                    // call throws. The inner catch swallows it and control falls
                                    // through to the null publish at the end of success.
                                    val ob = chartData.optJSONObject(xDatas[i])
                                    val sbPacToGrid = ob.optDouble("pacToGrid", 0.0)

                                    val sbPpv = ob.optDouble("ppv", 0.0) //光伏供电
                                    val sbGenPower = ob.optDouble("genPower", 0.0)
                                    val sbUserLoad = ob.optDouble("userLoad", 0.0)
                                    val sbPacToUser = ob.optDouble("pacToUser", 0.0)
                                    /** 充电 */  // 充电
                                    val sbPbat = ob.optDouble("pBat", 0.0)
                                    /** 放电 */
                                    // 放电
                                    val sbQbat = ob.optDouble("qBat", 0.0)

                                    // List names do not match their contents. sbVpvData collects
                                    // pacToGrid and feeds the exported-to-grid series, while
                                    // exportDatas collects ppv and feeds the photovoltaic series.
                                    sbVpvData.add(sbPacToGrid.toFloat())
                                    exportDatas.add(sbPpv.toFloat())
                                    gridDatas.add(sbGenPower.toFloat())
                                    brPloadDatas.add(sbUserLoad.toFloat())
                                    buyDatas.add(sbPacToUser.toFloat())
                                    pbatDatas.add(sbPbat.toFloat())
                                    qbatDatas.add(sbQbat.toFloat())
                                }
                                // The x labels are the sorted time keys themselves, and every
                                // series list was filled in the same loop, so index i in each list
                                // belongs to label i.
                                val xAxisData = ChartBean.XaxisData()
                                xAxisData.setxLabel(xDatas)


                                val vpvData = ChartBean.YaxisData()
                                vpvData.label = ShineApplication.getAppString(R.string.photovoltaic_output)
                                vpvData.unit = "W"
                                vpvData.setColor(R.color.color_30D3EB)
                                vpvData.setDatas(exportDatas)

                                val gridData = ChartBean.YaxisData()
                                gridData.label = ShineApplication.getAppString(R.string.imported_from_generator)
                                gridData.unit = "W"
                                gridData.setColor(R.color.color_5CC49F)
                                gridData.setDatas(gridDatas)

                                val pacToUserData = ChartBean.YaxisData()
                                pacToUserData.label = ShineApplication.getAppString(R.string.imported_from_grid)
                                pacToUserData.unit = "W"
                                pacToUserData.setColor(R.color.color_FB6E6C)
                                pacToUserData.setDatas(buyDatas)


                                val pacToGridData = ChartBean.YaxisData()
                                pacToGridData.label = ShineApplication.getAppString(R.string.exported_to_grid)
                                pacToGridData.unit = "W"
                                pacToGridData.setColor(R.color.color_6370DE)
                                pacToGridData.setDatas(sbVpvData)

                                val pLoadData = ChartBean.YaxisData()
                                pLoadData.label = ShineApplication.getAppString(R.string.load_consumption)
                                pLoadData.unit = "W"
                                pLoadData.setColor(R.color.color_60ACFC)
                                pLoadData.setDatas(brPloadDatas)

                                val chargeData = ChartBean.YaxisData()
                                chargeData.label = ShineApplication.getAppString(R.string.m558充电)
                                chargeData.unit = "W"
                                chargeData.setColor(R.color.color_B883F8)
                                chargeData.setDatas(pbatDatas)

                                val disChargerData = ChartBean.YaxisData()
                                disChargerData.label = ShineApplication.getAppString(R.string.m559放电)
                                disChargerData.unit = "W"
                                disChargerData.setColor(R.color.color_E89E42)
                                disChargerData.setDatas(qbatDatas)

                                // The five base series come first. With isBat true, charge and
                                // discharge are appended, giving seven series.
                                val yDates = mutableListOf(
                                    vpvData, gridData, pacToUserData, pacToGridData, pLoadData
                                )
                                if (isBat) {
                                    yDates.add(chargeData)
                                    yDates.add(disChargerData)
                                }


                                // Removal is by identity of pacToGridData, so with devType 8 and
                                // isBat true the chart has six series and loses only the
                                // exported-to-grid one.
                                if (devType == 8) {
                                    yDates.remove(pacToGridData)
                                }

                                val chartBean = ChartBean()
                                chartBean.setxDatas(xAxisData)
                                chartBean.setDatas(yDates)
                                // Negative values are allowed only in this per-time branch; the
                                // period branch below never calls setAllowNegative.
                                if (isDtc22000) {
                                    chartBean.setAllowNegative(true)
                                }
                                prodAndConsLiveData.setValue(chartBean)
                                // Returning here skips the null publish at the end of success,
                                // which is reached only when parsing failed.
                                return
                            } catch (e: Exception) {
                            }
                        } else {
                            // In this branch each field is an array with one value per period. The
                            // generator, load and battery series use energy keys (egenDischr,
                            // elocalLoad, eBatChargeEnergy, eBatDischargeEnergy) rather than the
                            // power keys of the per-time branch.
                            val exportDatas = chartData.optJSONArray("pacToGrid")
                            val vpvDatas = chartData.optJSONArray("ppv")
                            val gridDatas = chartData.optJSONArray("egenDischr")
                            val brPloadDatas = chartData.optJSONArray("elocalLoad")
                            val buyDatas = chartData.optJSONArray("pacToUser")
                            val pbatDatas = chartData.optJSONArray("eBatChargeEnergy")
                            val qbatDatas = chartData.optJSONArray("eBatDischargeEnergy")
                            val xDatas = ArrayList<String>()
                            // The label count comes from the pacToGrid array, so without it
                            // nothing is published and the LiveData keeps its old value.
                            if (exportDatas == null) return
                            // Labels are 1 to n unless dateType is 3, where they are years ending
                            // at the year in dateToday. With 5 entries and year Y, i = 0 gives Y -
                            // 5 + 1 = Y - 4, and i = 4 gives Y.
                            for (i in 0 until exportDatas.length()) {
                                var xDate = i + 1
                                if (dateType == 3) {
                                    var date = dateToday
                                    // Only the text before the first dash is taken as the year. If
                                    // it is not a number, toInt throws, which falls to the outer
                                    // catch and the null publish.
                                    val index = date.indexOf("-")
                                    if (index != -1) {
                                        date = date.substring(0, index)
                                    }
                                    val year = date.toInt()
                                    xDate = year - (exportDatas.length() - i) + 1
                                }
                                xDatas.add(xDate.toString())
                            }
                            try {
                                val sbExportDatas = ArrayList<Float>()
                                val sbGridDatas = ArrayList<Float>()
                                val sbVpvDatas = ArrayList<Float>()
                                val sbPloadDatas = ArrayList<Float>()
                                val sbBuyDatas = ArrayList<Float>()
                                val sbPbatDatas = ArrayList<Float>()
                                val sbQbatDatas = ArrayList<Float>()
                                // Every array is read up to the pacToGrid length. An absent array
                                // or a shorter one throws, the inner catch swallows it, and null
                                // is published.
                                for (i in xDatas.indices) {
                                    sbExportDatas.add(exportDatas.getDouble(i).toFloat())
                                    sbVpvDatas.add(vpvDatas.getDouble(i).toFloat())
                                    sbGridDatas.add(gridDatas.getDouble(i).toFloat())
                                    sbPloadDatas.add(brPloadDatas.getDouble(i).toFloat())
                                    sbBuyDatas.add(buyDatas.getDouble(i).toFloat())
                                    sbPbatDatas.add(pbatDatas.getDouble(i).toFloat())
                                    sbQbatDatas.add(qbatDatas.getDouble(i).toFloat())
                                }
                                val xAxisData = ChartBean.XaxisData()
                                xAxisData.setxLabel(xDatas)

                                // These series mirror the per-time ones in labels and colours, but
                                // carry kWh units and take each value straight from its own array.
                                val vpvData = ChartBean.YaxisData()
                                vpvData.label = ShineApplication.getAppString(R.string.photovoltaic_output)
                                vpvData.setDatas(sbVpvDatas)
                                vpvData.unit = "kWh"
                                vpvData.setColor(R.color.color_30D3EB)


                                val gridData = ChartBean.YaxisData()
                                gridData.setDatas(sbGridDatas)
                                gridData.label = ShineApplication.getAppString(R.string.imported_from_generator)
                                gridData.unit = "kWh"
                                gridData.setColor(R.color.color_5CC49F)

                                val pacToUserData = ChartBean.YaxisData()
                                pacToUserData.setDatas(sbBuyDatas)
                                pacToUserData.label = ShineApplication.getAppString(R.string.imported_from_grid)
                                pacToUserData.unit = "kWh"
                                pacToUserData.setColor(R.color.color_FB6E6C)

                                val pacToGridData = ChartBean.YaxisData()
                                pacToGridData.setDatas(sbExportDatas)
                                pacToGridData.label = ShineApplication.getAppString(R.string.exported_to_grid)
                                pacToGridData.unit = "kWh"
                                pacToGridData.setColor(R.color.color_6370DE)

                                val pLoadData = ChartBean.YaxisData()
                                pLoadData.setDatas(sbPloadDatas)
                                pLoadData.label = ShineApplication.getAppString(R.string.load_consumption)
                                pLoadData.unit = "kWh"
                                pLoadData.setColor(R.color.color_60ACFC)


                                val chargeData = ChartBean.YaxisData()
                                chargeData.label = ShineApplication.getAppString(R.string.m558充电)
                                chargeData.unit = "kWh"
                                chargeData.setColor(R.color.color_B883F8)
                                chargeData.setDatas(sbPbatDatas)

                                val disChargerData = ChartBean.YaxisData()
                                disChargerData.label = ShineApplication.getAppString(R.string.m559放电)
                                disChargerData.unit = "kWh"
                                disChargerData.setColor(R.color.color_E89E42)
                                disChargerData.setDatas(sbQbatDatas)

                                val yDates = mutableListOf(
                                    vpvData, gridData, pacToUserData, pacToGridData, pLoadData
                                )
                                if (isBat) {
                                    yDates.add(chargeData)
                                    yDates.add(disChargerData)
                                }


                                if (devType == 8) {
                                    yDates.remove(pacToGridData)
                                }

                                val chartBean = ChartBean()
                                chartBean.setxDatas(xAxisData)
                                chartBean.setDatas(yDates)
                                // The legend is turned off only for period charts; the per-time
                                // chart keeps the ChartBean default.
                                chartBean.setLegend(false)
                                prodAndConsLiveData.setValue(chartBean)
                                return
                            } catch (e: java.lang.Exception) {
                            }

                        }
                    } else {
                        // A result other than 1 returns without touching prodAndConsLiveData, so
                        // observers keep the previous chart.
                        return
                    }
                } catch (e: Exception) {
                }
                // Reached only after an exception in either branch, so a failed parse always
                // replaces the chart with null.
                prodAndConsLiveData.setValue(null)
            }

            // A login error clears the chart so observers can drop stale data.
            override fun LoginError(str: String) {
                prodAndConsLiveData.setValue(null)
            }

        })
    }


    /**
     * The first element is the state-of-charge line over time; the second is charged and
     * discharged energy per day. A parse failure publishes a pair of nulls, while a non-"1" result
     * or a login error leaves the value unchanged.
     */
    val storageEnergyLiveData = MutableLiveData<Pair<ChartBean?, ChartBean?>>()

    fun postSkStorageEnergyData(
        plantId: String?, deviceSn: String?, dateToday: String
    ) {
        val urls = Urlsutil().postSkStorageEnergyData
        PostUtil.post(urls, object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["storageSn"] = deviceSn.toString()
                params["date"] = dateToday
            }

            override fun success(json: String) {
                try {
                    val runObj = JSONObject(json)
                    if ("1" == runObj["result"].toString()) {
                        val obj = runObj.getJSONObject("obj")
                        val socData = obj.getJSONObject("socData")
                        val keys = socData.keys()
                        val xDatas = mutableListOf<String>()
                        val origXDatas = mutableListOf<String>()
                        while (keys.hasNext()) {
                            val next = keys.next()
                            // Each key is split at ":" into hour and minute and re-padded, so
                            // "7:5" becomes "07:05". A key without a colon or with non-numeric
                            // parts throws, and a pair of nulls is published.
                            val times = next.split(":")
                            val hour = times[0].toInt()
                            val minutes = times[1].toInt()
                            val data = "%02d:%02d".format(hour, minutes)
                            xDatas.add(data)
                            origXDatas.add(next)
                        }
                        // The padded labels and the raw keys are sorted with the same comparator,
                        // and the loop below pairs label i with raw key i. The values are
                        // therefore looked up under the reply's own key text.
                        val comparator = TimeComparator()
                        xDatas.sortWith(comparator)
                        origXDatas.sortWith(comparator)
                        //数据点需要遍历获取
                        val socDatas = ArrayList<Float>()
                        for (index in xDatas.indices) {
                            // A missing or non-numeric value is charted as 0 rather than skipped,
                            // so the label and value counts stay equal.
                            val ob = socData.optDouble(origXDatas[index], 0.0)
                            socDatas.add(ob.toFloat())
                        }
                        val xAxisData = ChartBean.XaxisData()
                        xAxisData.setxLabel(xDatas)
                        val soc = ChartBean.YaxisData()
                        soc.setDatas(socDatas)
                        soc.label = "soc"
                        soc.unit = "%"
                        soc.setColor(R.color.soc1_chart)

                        val dates = mutableListOf(
                            soc
                        )
                        val chartBean = ChartBean()
                        chartBean.setxDatas(xAxisData)
                        chartBean.setDatas(dates)

                        // cdsData holds a "date" entry plus one object per day. Every other key is
                        // gathered and sorted in descending string order.
                        val cdsData = obj.getJSONObject("cdsData")
                        val cdsKeys = cdsData.keys()
                        val cdsXDatas = mutableListOf<String>()
                        while (cdsKeys.hasNext()) {
                            val next = cdsKeys.next()
                            if ("date" != next) {
                                cdsXDatas.add(next)
                            }
                        }
                        cdsXDatas.sortDescending()
                        //数据点需要遍历获取
                        val chargeDatas = ArrayList<Float>()
                        val disChargeDatas = ArrayList<Float>()


                        // The calendar starts at the reply's date, moves back by the number of day
                        // entries, then steps one day forward per entry. With 3 entries, the
                        // labels are date minus 2, date minus 1 and date, written as year.MM.dd.
                        val date = cdsData.getString("date")
                        val calendar = Calendar.getInstance()
                        // The value from MyUtils.dataToTimetamps is used as epoch milliseconds to
                        // set the calendar.
                        val toTimetamps = MyUtils.dataToTimetamps("yyyy-MM-dd", date)
                        calendar.time = Date(toTimetamps)
                        calendar.add(Calendar.DAY_OF_MONTH, -cdsXDatas.size)
                        val realXDatas = mutableListOf<String>()
                        for (index in cdsXDatas.indices) {
                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                            val year = calendar[Calendar.YEAR]
                            val month = calendar[Calendar.MONTH] + 1
                            val day = calendar[Calendar.DAY_OF_MONTH]
                            realXDatas.add("%s.%02d.%02d".format(year, month, day))
                            // The value at label i comes from the i-th key in descending order. An
                            // entry that is not an object makes cdsData1 null, which throws and
                            // publishes a pair of nulls.
                            val cdsData1 = cdsData.optJSONObject(cdsXDatas[index])
                            val charge = cdsData1.optDouble("charge", 0.0)
                            val disCharge = cdsData1.optDouble("disCharge", 0.0)
                            chargeDatas.add(charge.toFloat())
                            disChargeDatas.add(disCharge.toFloat())
                        }
                        val xAxisData1 = ChartBean.XaxisData()
                        xAxisData1.setxLabel(realXDatas)

                        val yCharge = ChartBean.YaxisData()
                        yCharge.setDatas(chargeDatas)
                        yCharge.label = ShineApplication.getAppString(R.string.m1261Charged)
                        yCharge.unit = "kWh"
                        yCharge.setColor(R.color.soc1_chart)

                        val yDisCharge = ChartBean.YaxisData()
                        yDisCharge.setDatas(disChargeDatas)
                        yDisCharge.label = ShineApplication.getAppString(R.string.m1260Discharged)
                        yDisCharge.unit = "kWh"
                        yDisCharge.setColor(R.color.bat_discharge)

                        val dates1 = mutableListOf(
                            yCharge, yDisCharge
                        )
                        val chartBean1 = ChartBean()
                        chartBean1.setxDatas(xAxisData1)
                        chartBean1.setDatas(dates1)

                        // Both charts are published together in one pair, so an observer never
                        // sees one chart updated without the other.
                        storageEnergyLiveData.setValue(Pair(chartBean, chartBean1))
                    }
                } catch (e: Exception) {
                    storageEnergyLiveData.setValue(Pair(null, null))
                }
            }

            // A login error publishes nothing here, so storageEnergyLiveData keeps whatever pair
            // it last held.
            override fun LoginError(str: String) {

            }

        })
    }

    /**
     * Holds the whole reply parsed as Fragment1v3OverviewBean. Unlike the other calls, it does not
     * check the result field first.
     */
    val warnLiveData = MutableLiveData<Fragment1v3OverviewBean?>()

    /**
     * Sends the plant id and the caller's language code to the user-centre energy address.
     */
    fun refreshOverview(plantId: String?, lan: String) {
        val urls = Urlsutil.getUserCenterEnertyDataByPlantid()
        PostUtil.post(urls, object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["language"] = lan
            }

            override fun success(json: String) {
                try {
                    // An empty reply publishes nothing, leaving the last bean in place. Text that
                    // Gson cannot parse publishes null.
                    if (!TextUtils.isEmpty(json)) {
                        val fromJson =
                            Gson().fromJson(json, Fragment1v3OverviewBean::class.java)
                        warnLiveData.setValue(fromJson)
                    }
                } catch (e: Exception) {
                    warnLiveData.setValue(null)
                }
            }

            override fun LoginError(str: String) {
                // A login error clears the bean so observers can drop stale data.
                warnLiveData.setValue(null)
            }
        })
    }


}
