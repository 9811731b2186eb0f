/*
 * Shows a three-level province, city and district picker built from the province_data.xml asset,
 * and reports the chosen names through a CallBack. showPicker parses the XML with a SAX handler
 * into ProvinceModel objects. It then flattens them into three parallel nested lists, indexed by
 * province, then city, then district, and hands those lists to the picker. When the user confirms,
 * the three selected indices are mapped back through the same lists to strings.
 */
package com.project.scharge.address;

import android.content.Context;
import android.content.res.AssetManager;

import com.bigkoo.pickerview.OptionsPickerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AddressBiz {

    /**
     * callBack is not null-checked; it is called only when the user confirms a selection.
     */
    public static void showPicker(final Context context, CallBack callBack) {
        // 选项1
        final ArrayList<String> proList = new ArrayList<>();
        // 选项2
        final ArrayList<ArrayList<String>> cityList = new ArrayList<>();
        // 选项3
        final ArrayList<ArrayList<ArrayList<String>>> distrList = new ArrayList<>();

        //创建选项
        final OptionsPickerView pv = new OptionsPickerView(context);

        // Stays null if opening or parsing the asset throws, in which case the picker receives
        // empty lists.
        List<ProvinceModel> data = null;
         //配置的文件
                AssetManager assets = context.getAssets();
                InputStream input = null;
        try {
            input = assets.open("province_data.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            data = handler.getDataList();

        } catch (Throwable e) {
            // Any Throwable is only printed, so the picker still opens after a failed parse.
            e.printStackTrace();
        }

        if (data != null && data.size() > 0) {
            // Each province adds one entry at the same index to all three lists, so index i in
            // cityList and distrList always belongs to proList.get(i).
            for (int i = 0; i < data.size(); i++) {
                ProvinceModel pro = data.get(i);
                proList.add(pro.getPickerViewText());
                cityList.add(pro.getCityNameList());
                distrList.add(pro.getDisNameList());
            }
        }
        pv.setPicker(proList, cityList, distrList, true);
        pv.setTitle("选择城市");
        pv.setCyclic(false);
        pv.show();

        pv.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {



            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The picker's indices are looked up in the same lists; for example (2, 0, 3)
                // gives the third province, its first city and that city's fourth district.
                callBack.onOptionsSelect(proList.get(options1),cityList.get(options1).get(options2),distrList.get(options1).get(options2).get(options3));
            }
        });
    }

    public interface CallBack {

        void onOptionsSelect(String proStr, String cityStr, String disStr);
    }

}
