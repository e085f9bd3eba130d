/*
 * Serves fixed option lists for provinces and cities, education, income, hobbies, character, star
 * signs, and interest types with their options, each as a list of id/name pairs. Every list is
 * built by toList from a constant array, so an id is just the item's position plus one, plus an
 * optional base that makes city ids unique. Because the lists are rebuilt on each call, changing a
 * returned pair never affects later calls. The getKvs methods turn ids back into names by
 * searching a list that one of the getters returned.
 */
package com.app.business;

import android.content.Context;

import com.app.model.IdNamePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据池：地区、学历、收入、兴趣爱好、性格、星座和关注类型等选项。
 * <p>
 * 各列表的id从"1"起按顺序编号；城市id为省id*100+序号，例如北京(1)的东城为"101"。
 * 每次取列表都得到新的副本，调用方可以修改其中的选中状态。
 */
public class YYDataPool {

    /** 省份:城市,城市,... */
    private static final String[] AREAS = {
            "北京:东城,西城,朝阳,海淀,丰台,石景山,通州,昌平,大兴,顺义,房山,门头沟,怀柔,平谷,密云,延庆",
            "上海:黄浦,徐汇,长宁,静安,普陀,虹口,杨浦,闵行,宝山,嘉定,浦东新区,金山,松江,青浦,奉贤,崇明",
            "天津:和平,河东,河西,南开,河北,红桥,滨海新区,东丽,西青,津南,北辰,武清,宝坻,宁河,静海,蓟州",
            "重庆:渝中,江北,南岸,九龙坡,沙坪坝,大渡口,渝北,巴南,北碚,万州,涪陵,永川,合川,江津",
            "广东:广州,深圳,珠海,汕头,佛山,韶关,湛江,肇庆,江门,茂名,惠州,梅州,汕尾,河源,阳江,清远,东莞,中山,潮州,揭阳,云浮",
            "江苏:南京,苏州,无锡,常州,镇江,南通,泰州,扬州,盐城,连云港,徐州,淮安,宿迁",
            "浙江:杭州,宁波,温州,嘉兴,湖州,绍兴,金华,衢州,舟山,台州,丽水",
            "山东:济南,青岛,淄博,枣庄,东营,烟台,潍坊,济宁,泰安,威海,日照,临沂,德州,聊城,滨州,菏泽",
            "河南:郑州,开封,洛阳,平顶山,安阳,鹤壁,新乡,焦作,濮阳,许昌,漯河,三门峡,南阳,商丘,信阳,周口,驻马店,济源",
            "河北:石家庄,唐山,秦皇岛,邯郸,邢台,保定,张家口,承德,沧州,廊坊,衡水",
            "湖北:武汉,黄石,十堰,宜昌,襄阳,鄂州,荆门,孝感,荆州,黄冈,咸宁,随州,恩施",
            "湖南:长沙,株洲,湘潭,衡阳,邵阳,岳阳,常德,张家界,益阳,郴州,永州,怀化,娄底,湘西",
            "四川:成都,自贡,攀枝花,泸州,德阳,绵阳,广元,遂宁,内江,乐山,南充,眉山,宜宾,广安,达州,雅安,巴中,资阳,阿坝,甘孜,凉山",
            "福建:福州,厦门,莆田,三明,泉州,漳州,南平,龙岩,宁德",
            "安徽:合肥,芜湖,蚌埠,淮南,马鞍山,淮北,铜陵,安庆,黄山,滁州,阜阳,宿州,六安,亳州,池州,宣城",
            "江西:南昌,景德镇,萍乡,九江,新余,鹰潭,赣州,吉安,宜春,抚州,上饶",
            "辽宁:沈阳,大连,鞍山,抚顺,本溪,丹东,锦州,营口,阜新,辽阳,盘锦,铁岭,朝阳,葫芦岛",
            "吉林:长春,吉林,四平,辽源,通化,白山,松原,白城,延边",
            "黑龙江:哈尔滨,齐齐哈尔,鸡西,鹤岗,双鸭山,大庆,伊春,佳木斯,七台河,牡丹江,黑河,绥化,大兴安岭",
            "山西:太原,大同,阳泉,长治,晋城,朔州,晋中,运城,忻州,临汾,吕梁",
            "陕西:西安,铜川,宝鸡,咸阳,渭南,延安,汉中,榆林,安康,商洛",
            "甘肃:兰州,嘉峪关,金昌,白银,天水,武威,张掖,平凉,酒泉,庆阳,定西,陇南,临夏,甘南",
            "青海:西宁,海东,海北,黄南,海南,果洛,玉树,海西",
            "宁夏:银川,石嘴山,吴忠,固原,中卫",
            "新疆:乌鲁木齐,克拉玛依,吐鲁番,哈密,昌吉,博尔塔拉,巴音郭楞,阿克苏,克孜勒苏,喀什,和田,伊犁,塔城,阿勒泰",
            "内蒙古:呼和浩特,包头,乌海,赤峰,通辽,鄂尔多斯,呼伦贝尔,巴彦淖尔,乌兰察布,兴安盟,锡林郭勒,阿拉善",
            "广西:南宁,柳州,桂林,梧州,北海,防城港,钦州,贵港,玉林,百色,贺州,河池,来宾,崇左",
            "西藏:拉萨,日喀则,昌都,林芝,山南,那曲,阿里",
            "云南:昆明,曲靖,玉溪,保山,昭通,丽江,普洱,临沧,楚雄,红河,文山,西双版纳,大理,德宏,怒江,迪庆",
            "贵州:贵阳,六盘水,遵义,安顺,毕节,铜仁,黔西南,黔东南,黔南",
            "海南:海口,三亚,三沙,儋州,琼海,文昌,万宁,五指山",
            "香港:香港岛,九龙,新界",
            "澳门:澳门半岛,氹仔,路环",
            "台湾:台北,新北,桃园,台中,台南,高雄,基隆,新竹,嘉义" };

    /**
     * In every array below, the id of an entry is its position plus one, so inserting or
     * reordering entries changes the ids that callers may already have stored.
     */
    private static final String[] XUELI = { "初中及以下", "高中/中专", "大专", "本科", "硕士", "博士及以上" };
    private static final String[] SHOURU = { "2000元以下", "2000-5000元", "5000-10000元", "10000-20000元", "20000元以上" };
    private static final String[] INTERSET = { "上网", "旅游", "音乐", "电影", "运动", "美食", "阅读", "摄影", "购物", "游戏",
            "宠物", "唱歌", "跳舞", "烹饪" };
    private static final String[] CHARACTER = { "温柔", "体贴", "幽默", "开朗", "稳重", "善良", "独立", "浪漫", "直率", "可爱",
            "上进", "顾家" };
    /** 不带"座"字，显示时由调用方补上 */
    private static final String[] CONSTELLATIONS = { "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手",
            "摩羯", "水瓶", "双鱼" };
    /**
     * Each position here matches one row of OPTIONS. For example, type id 1 (外貌) selects
     * OPTIONS[0].
     */
    private static final String[] LIKE_TYPES = { "外貌", "性格", "经济条件", "学历", "身高" };
    /** 按关注类型（LIKE_TYPES的id）排列的选项 */
    private static final String[][] OPTIONS = { { "清秀", "阳光", "成熟", "可爱" }, { "温柔体贴", "开朗活泼", "成熟稳重", "幽默风趣" },
            { "有房", "有车", "有房有车", "收入稳定" }, { "大专及以上", "本科及以上", "硕士及以上" },
            { "160cm以上", "170cm以上", "180cm以上" } };

    /**
     * Created on the first call to getInstance and shared after that.
     */
    private static YYDataPool instance;

    private YYDataPool() {
    }

    /**
     * Synchronized so that two threads making the first call at the same time still get a single
     * instance.
     */
    public static synchronized YYDataPool getInstance() {
        if (instance == null) {
            instance = new YYDataPool();
        }
        return instance;
    }

    /**
     * Returns the same shared instance as getInstance(), whatever context is passed.
     */
    public static YYDataPool getInstance(Context context) {
        return getInstance();
    }

    /**
     * Builds a new list of new pairs on every call, with id = idBase + i + 1 as a string. For
     * example, base 0 at index 2 gives "3", and base 500 at index 0 gives "501".
     */
    private static ArrayList<IdNamePair> toList(String[] names, int idBase) {
        ArrayList<IdNamePair> list = new ArrayList<IdNamePair>();
        for (int i = 0; i < names.length; i++) {
            IdNamePair pair = new IdNamePair();
            pair.setId(String.valueOf(idBase + i + 1));
            pair.setName(names[i]);
            list.add(pair);
        }
        return list;
    }

    public ArrayList<IdNamePair> getProvinces() {
        String[] names = new String[AREAS.length];
        for (int i = 0; i < AREAS.length; i++) {
            // Takes the province name before the ':' separator. The province's id is then its
            // position in AREAS plus one.
            names[i] = AREAS[i].substring(0, AREAS[i].indexOf(':'));
        }
        return toList(names, 0);
    }

    /**
     * 省份下的城市，没有该省份时为空列表
     */
    public ArrayList<IdNamePair> getCitys(String provinceId) {
        // Throws NumberFormatException if provinceId is null or not a number. For example, "1"
        // selects the first entry, 北京.
        int id = Integer.parseInt(provinceId);
        // Ids outside 1 to 34, the number of entries in AREAS, give an empty list instead of an
        // exception.
        if (id < 1 || id > AREAS.length) {
            return new ArrayList<IdNamePair>();
        }
        String area = AREAS[id - 1];
        // The part after ':' is split on commas, and base id*100 prefixes the city ids. For
        // example, province 2 (上海) gives 徐汇 at index 1 the id "202". Ids stay unique across
        // provinces only while each province has fewer than 100 cities.
        return toList(area.substring(area.indexOf(':') + 1).split(","), id * 100);
    }

    /** 学历 */
    public ArrayList<IdNamePair> getXueli() {
        return toList(XUELI, 0);
    }

    /** 收入 */
    public ArrayList<IdNamePair> getShouru() {
        return toList(SHOURU, 0);
    }

    /** 兴趣爱好 */
    public ArrayList<IdNamePair> getInterset() {
        return toList(INTERSET, 0);
    }

    /** 性格 */
    public ArrayList<IdNamePair> getCharacter() {
        return toList(CHARACTER, 0);
    }

    /** 星座 */
    public ArrayList<IdNamePair> getConstellationsList() {
        return toList(CONSTELLATIONS, 0);
    }

    /** 关注（喜欢）的类型 */
    public ArrayList<IdNamePair> getLikeTypes() {
        return toList(LIKE_TYPES, 0);
    }

    /** 关注类型下的选项，未知类型为空列表 */
    public ArrayList<IdNamePair> getOptions(int type) {
        // Valid types are 1 to 5, matching LIKE_TYPES. For example, type 4 returns the three
        // education options, and 0 or 6 returns an empty list.
        if (type < 1 || type > OPTIONS.length) {
            return new ArrayList<IdNamePair>();
        }
        // Option ids restart at "1" for every type, so an option id only has meaning together with
        // its type.
        return toList(OPTIONS[type - 1], 0);
    }

    /**
     * 列表中该id的名称，没有时为null
     */
    public String getKvsId(List<IdNamePair> list, String id) {
        // Linear search that returns the name of the first pair whose id matches. A null list or
        // null id gives null.
        if (list != null && id != null) {
            for (IdNamePair pair : list) {
                if (id.equals(pair.getId())) {
                    return pair.getName();
                }
            }
        }
        return null;
    }

    /**
     * 同getKvsId：列表中该id的名称
     */
    public String getKvsName(List<IdNamePair> list, String id) {
        return getKvsId(list, id);
    }

    /**
     * 这些id在列表中的名称，未知的id跳过
     */
    public List<String> getKvsNames(List<IdNamePair> list, List<String> ids) {
        // Names come out in the order of ids. An id that is unknown, or one that getKvsId cannot
        // resolve, adds nothing, and a repeated id adds its name again. A null ids list gives an
        // empty list, never null.
        List<String> names = new ArrayList<String>();
        if (ids != null) {
            for (String id : ids) {
                String name = getKvsId(list, id);
                if (name != null) {
                    names.add(name);
                }
            }
        }
        return names;
    }
}
