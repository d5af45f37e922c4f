/*
 * Turns the fixed-layout UTF-16LE text block of an identity card into HSIDCardInfo fields, and
 * adds two small byte helpers. PersonInfoUtoG reads a type letter from byte 248. It then either
 * parses the resident layout itself or hands the same bytes to one of three other layout parsers.
 * Each parser moves a running character offset through fixed-width fields, trims each slice and
 * calls the matching setter. Birth dates become Date objects built through Calendar, and validity
 * dates become "YYYY.MM.DD" strings. Numeric nation codes go through the nation table and
 * three-letter country codes through getNationCodes. GetUnpack and PersonInfoPic turn the result
 * of IDCReaderSDK's unpack into integer status codes, and BYTE2INT reads big-endian unsigned
 * integers.
 */
package com.milatro.otg.sdk;

import java.util.Calendar;

public class Utility {
    private static final String TAG = Utility.class.getSimpleName();

    /**
     * Entry point for the text block: byte 248 is read before any branch, so text must hold at
     * least 249 bytes or an ArrayIndexOutOfBoundsException is thrown. Within each layout, short
     * text makes substring throw StringIndexOutOfBoundsException, and blank or non-digit numeric
     * fields make parseInt throw NumberFormatException. All of these propagate to the caller, and
     * personmsg may already be partly filled when they do.
     */
    public static void PersonInfoUtoG(byte[] text, HSIDCardInfo personmsg) throws Exception
    {

        int end = 0;
        String str = "";
        byte[] temp = new byte[text.length + 2];
        temp[0] = (byte) 0Xff;
        temp[1] = (byte) 0Xfe;
        for (int i = 0; i < text.length; i++) {
            temp[i + 2] = text[i];
        }

        str = new String(text, "UTF-16LE");
        // Byte 248 is the low byte of UTF-16LE character 124, the character just past the last
        // field of the foreigner layout. The values 0x49, 0x4a and 0x59 are the ASCII letters I, J
        // and Y, which are stored as the certificate type. Any other value selects the resident
        // layout, and the type becomes a single space.
        if (text[248] == 0x49) {
            personmsg.setcertType("I");
            PersonInfoUtoGForeigners(text, personmsg);
        } else if (text[248] == 0x4a) {
            personmsg.setcertType("J");
            PersonInfoUtoGHK(text, personmsg);
        } else if (text[248] == 0x59) {
            personmsg.setcertType("Y");
            PersonInfoUtoGNewForeigners(text, personmsg);
        } else {
            end = 0;
            personmsg.setcertType(" ");
            str = new String(text, "UTF-16LE");

            // Offsets count UTF-16 characters, not bytes. Name is at 0–14, sex 15, nation 16–17,
            // birth date 18–25, address 26–60, number 61–78, department 79–93, valid-from 94–101
            // and valid-to 102–109. The layout therefore needs 110 characters, or 220 bytes.
            personmsg.setPeopleName(str.substring(end, end + 15).replace("\0", "").trim());
            end += 15;
            // Only the digit 1 maps to 男; any other content, including a blank or NUL-padded slot,
            // maps to 女.
            personmsg.setSex(str.substring(end, end + 1).replace("\0", "").trim().equals("1") ? "男" : "女");
            end += 1;
            String s = str.substring(end, end + 2).replace("\0", "").trim();
            // A blank or non-numeric nation slot throws NumberFormatException here, before any
            // nation is stored.
            int j = Integer.parseInt(s);
            // Codes below 59 index the nation table one-based. For example, "01" gives nation[0] =
            // 汉 and "58" gives nation[57]. A code of "00" gives index -1 and throws
            // ArrayIndexOutOfBoundsException.
            if (j < 59) {
                s = nation[Integer.parseInt(s) - 1];
            } else {
                if (Integer.parseInt(s) == 59)
                    s = nation[56];
                if (Integer.parseInt(s) == 97)
                    s = nation[57];
                if (Integer.parseInt(s) == 98)
                    s = nation[58];
                if (Integer.parseInt(s) == 81)
                    s = "穿青人";
                if (Integer.parseInt(s) == 60)
                    s = "亻革家人";
            }
            personmsg.setPeople(s);

            end += 2;
            int year = Integer.parseInt(str.substring(end, end + 4).replace("\0", "").trim());
            end += 4;
            int month = Integer.parseInt(str.substring(end, end + 2).replace("\0", "").trim());
            end += 2;
            int day = Integer.parseInt(str.substring(end, end + 2).replace("\0", "").trim());
            end += 2;
            // clear() wipes the current time so the resulting Date falls at midnight, with no
            // leftover hours, minutes or milliseconds from now.
            Calendar date = Calendar.getInstance();
            date.clear();
            // Calendar months are zero-based, hence month-1: "19900315" gives set(1990, 2, 15),
            // which is 15 March 1990.
            date.set(year, month-1, day);


            personmsg.setBirthDay(date.getTime());
            personmsg.setAddr(str.substring(end, end + 35).replace("\0", "").trim());
            end += 35;
            personmsg.setIDCard(str.substring(end, end + 18).replace("\0", "").trim());
            end += 18;
            personmsg.setDepartment(str.substring(end, end + 15).replace("\0", "").trim());
            end += 15;
            // The eight valid-from characters are split 4/2/2 and joined with dots, so "20200101"
            // becomes "2020.01.01". A blank slot gives ".." rather than an exception.
            personmsg.setStrartDate(String.format("%s.%s.%s", str.substring(end, end + 4).replace("\0", "").trim(),
                    str.substring(end + 4, end + 6).replace("\0", "").trim(), str.substring(end + 6, end + 8).replace("\0", "").trim()));
            end += 8;
            // The valid-to slot holds either eight digits or the word 长期 padded with NULs. After
            // stripping NULs and trimming, the word is stored as-is; digits are formatted like the
            // start date.
            if(str.substring(end, end + 8).replace("\0", "").trim().equals("长期")){
                personmsg.setEndDate("长期");
            }else
                personmsg.setEndDate(String.format("%s.%s.%s", str.substring(end, end + 4).replace("\0", "").trim(),
                        str.substring(end + 4, end + 6).replace("\0", "").trim(), str.substring(end + 6, end + 8).replace("\0", "").trim()));
        }
    }

    /**
     * Parses the J layout. It matches the resident offsets for the first 110 characters but leaves
     * the nation slot unread. It adds a pass-check number at 110–118 and an issue count at
     * 119–120, so it needs at least 121 characters (242 bytes).
     */
    protected static void PersonInfoUtoGHK(byte[] text, HSIDCardInfo personmsg) throws Exception {
        int end = 0;

        String str = new String(text, "UTF-16LE");
        personmsg.setPeopleName(str.substring(end, end + 15).replace("\0", "").trim());
        end += 15;
        personmsg.setSex(str.substring(end, end + 1).replace("\0", "").trim().equals("1") ? "男" : "女");
        end += 1;
        // two characters between sex and birth date are not read
        end += 2;
        // Birth date uses the same zero-based month handling as the resident layout: "19851102"
        // becomes set(1985, 10, 2).
        int year = Integer.parseInt(str.substring(end, end + 4).replace("\0", "").trim());
        end += 4;
        int month = Integer.parseInt(str.substring(end, end + 2).replace("\0", "").trim());
        end += 2;
        int day = Integer.parseInt(str.substring(end, end + 2).replace("\0", "").trim());
        end += 2;
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month-1, day);
        personmsg.setBirthDay(date.getTime());
        personmsg.setAddr(str.substring(end, end + 35).replace("\0", "").trim());
        end += 35;
        personmsg.setIDCard(str.substring(end, end + 18).replace("\0", "").trim());
        end += 18;
        personmsg.setDepartment(str.substring(end, end + 15).replace("\0", "").trim());
        end += 15;
        personmsg.setStrartDate(String.format("%s.%s.%s", str.substring(end, end + 4).replace("\0", "").trim(),
                str.substring(end + 4, end + 6).replace("\0", "").trim(), str.substring(end + 6, end + 8).replace("\0", "").trim()));
        end += 8;
        // Same rule as the resident layout: the NUL-stripped slot equal to 长期 is kept verbatim,
        // and anything else is formatted as YYYY.MM.DD.
        if (str.substring(end, end + 8).replace("\0", "").trim().equals("长期")) {
            personmsg.setEndDate("长期");
        } else
            personmsg.setEndDate(String.format("%s.%s.%s", str.substring(end, end + 4).replace("\0", "").trim(),
                    str.substring(end + 4, end + 6).replace("\0", "").trim(), str.substring(end + 6, end + 8).replace("\0", "").trim()));
        // The offset advances past valid-to on either branch, so the pass-check and issue-count
        // slots stay at fixed positions whether or not the end date was 长期.
        end += 8;
        personmsg.setPassCheckID(str.substring(end, end + 9).replace("\0", "").trim());
        end += 9;
        personmsg.setissuesNum(str.substring(end, end + 2).replace("\0", "").trim());
    }

    protected static void PersonInfoUtoGForeigners(byte[] text, HSIDCardInfo personmsg) throws Exception {
        int end = 0;
        String str = new String(text, "UTF-16LE");
        personmsg.setPeopleName(str.substring(end, end + 60).replace("", "").trim());
        end += 60;
        // The sex digit must parse as an integer before the switch, so a blank slot throws. Digits
        // other than 0, 1, 2 and 9 fall to the default label.
        int j = Integer.parseInt(str.substring(end, end + 1).replace("", "").trim());
        switch (j) {
            case 0:
                personmsg.setSex("未知");
                break;
            case 1:
                personmsg.setSex("男");
                break;
            case 2:
                personmsg.setSex("女");
                break;
            case 9:
                personmsg.setSex("未说明");
                break;
            default:
                personmsg.setSex("不详");
                break;
        }

        end += 1;
        personmsg.setIDCard(str.substring(end, end + 15).replace("", "").trim());
        end += 15;
        String s = str.substring(end, end + 3).replace("", "").trim();
        // The three-letter code is translated by getNationCodes; a code it does not know stores an
        // empty string.
        personmsg.setstrNationCode(getNationCodes(s));
        end += 3;
        personmsg.setstrChineseName(str.substring(end, end + 15).replace("", "").trim());
        end += 15;


        String startTime = str.substring(end, end + 8).replace("", "").trim();
        // Unlike the resident parser, this slices the trimmed value directly. A valid-from shorter
        // than eight characters after trimming throws StringIndexOutOfBoundsException. For
        // example, "20190520" becomes "2019.05.20".
        personmsg.setStrartDate(startTime.substring(0, 4) + "." + startTime.substring(4, 6) + "." + startTime.substring(6, 8));
        end += 8;
        // Only this slot strips NUL characters before the 长期 comparison, so a padded 长期 is still
        // recognised.
        String endTime = str.substring(end, end + 8).replace("\0", "").trim();
        if(endTime.equals("长期")){
            personmsg.setEndDate("长期");
        }else{
            personmsg.setEndDate(endTime.substring(0, 4) + "." + endTime.substring(4, 6) + "." + endTime.substring(6, 8));
        }
        end += 8;

        // In this layout the birth date follows the validity dates, at characters 110–117, instead
        // of preceding the address.
        int year = Integer.parseInt(str.substring(end, end + 4).replace("\0", "").trim());
        end += 4;
        int month = Integer.parseInt(str.substring(end, end + 2).replace("\0", "").trim());
        end += 2;
        int day = Integer.parseInt(str.substring(end, end + 2).replace("\0", "").trim());
        end += 2;
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month-1, day);
        personmsg.setBirthDay(date.getTime());

        // Two characters at 118–119 are stored as the certificate version without interpretation.
        personmsg.setstrCertVer(str.substring(end, end + 2).replace("", "").trim());
        end += 2;
        // Department here is only four characters wide (120–123), ending right before the type
        // character at 124.
        personmsg.setDepartment(str.substring(end, end + 4).replace("", "").trim());
    }

    /**
     * Parses the Y layout. Chinese name is at 0–14, sex 15, issue count 16–17, birth 18–25, name
     * 26–60, number 61–78, then 79–93 are skipped. Valid-from is at 94–101, valid-to 102–109,
     * standby English name 110–120, country code 121–123, character 124 is skipped and old number
     * is at 125–127. It needs at least 128 characters (256 bytes).
     */
    protected static void PersonInfoUtoGNewForeigners(byte[] text, HSIDCardInfo personmsg) throws Exception {
        int end = 0;
        String str = new String(text, "UTF-16LE");

        // Field order differs from the other layouts: the Chinese name comes first, and the name
        // passed to setPeopleName is read later at 26–60.
        personmsg.setstrChineseName(str.substring(end, end + 15).replace("","").trim());
        end += 15;

        int j = Integer.parseInt(str.substring(end, end + 1).replace("","").trim());
        switch (j){
            case 0:
                personmsg.setSex("未知");
                break;
            case 1:
                personmsg.setSex("男");
                break;
            case 2:
                personmsg.setSex("女");
                break;
            case 9:
                personmsg.setSex("未说明");
                break;
            default:
                personmsg.setSex("不详");
                break;
        }
        end += 1;
        personmsg.setissuesNum(str.substring(end,end+2).replace("","").trim());
        end = end +2;

        // The birth date occupies the same 18–25 slot as in the resident layout, with the month
        // shifted to zero-based for Calendar.
        int year = Integer.parseInt(str.substring(end, end + 4).replace("\0", "").trim());
        end += 4;
        int month = Integer.parseInt(str.substring(end, end + 2).replace("\0", "").trim());
        end += 2;
        int day = Integer.parseInt(str.substring(end, end + 2).replace("\0", "").trim());
        end += 2;
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month-1, day);
        personmsg.setBirthDay(date.getTime());

        personmsg.setPeopleName(str.substring(end, end + 35).replace("","").trim());
        end += 35;

        personmsg.setIDCard(str.substring(end, end + 18).replace("","").trim());
        end += 18;

        // Characters 79–93, the department slot in the resident layout, are stepped over without
        // being read.
        end += 15;

        // Valid-from is sliced after trimming, so fewer than eight remaining characters throw
        // StringIndexOutOfBoundsException.
        String startTime = str.substring(end, end + 8).replace("","").trim();
        personmsg.setStrartDate(startTime.substring(0, 4) + "." + startTime.substring(4, 6) + "." + startTime.substring(6, 8));
        end += 8;
        // A NUL-padded 长期 is recognised after stripping. Any other value must keep eight
        // characters after trimming or the slicing below throws.
        String endTime = str.substring(end, end + 8).replace("\0", "").trim();
        if(endTime.equals("长期")){
            personmsg.setEndDate("长期");
        }else{
            personmsg.setEndDate(endTime.substring(0, 4) + "." + endTime.substring(4, 6) + "." + endTime.substring(6, 8));
        }
        end += 8;

        personmsg.setStandbyEName(str.substring(end, end + 11).replace("", "").trim());
        end += 11;
        personmsg.setstrNationCode(getNationCodes(str.substring(end, end + 3).replace("", "").trim()));
        end += 3;
        // Character 124 is skipped because its low byte is byte 248, the Y type letter that routed
        // the block here.
        end += 1;
        personmsg.setOldIDCardNumber((str.substring(end,end+3).replace("","").trim()));



    }

    /**
     * Maps an exact three-letter uppercase code to a Chinese country or region name by a linear
     * chain of equals checks. Matching is case-sensitive and does no trimming, since callers trim
     * first. Any code not listed, including an empty string, returns an empty string, and a null
     * argument would throw NullPointerException.
     */
    private static String getNationCodes(String s) {
        if (s.equals("AFG")) {
            return "阿富汗";
        } else if (s.equals("ALB")) {
            return "阿尔巴尼亚";
        }  else if (s.equals("DZA")) {
            return "阿尔及利亚";
        } else if (s.equals("ASM")) {
            return "美属萨摩亚";
        } else if (s.equals("AND")) {
            return "安道尔";
        } else if (s.equals("AGO")) {
            return "安哥拉";
        } else if (s.equals("AIA")) {
            return "安圭拉";
        } else if (s.equals("ATA")) {
            return "南极洲";
        } else if (s.equals("ATG")) {
            return "安提瓜和巴布达";
        } else if (s.equals("ARG")) {
            return "阿根廷";
        } else if (s.equals("ARM")) {
            return "亚美尼亚";
        } else if (s.equals("ABW")) {
            return "阿鲁巴";
        } else if (s.equals("AUS")) {
            return "澳大利亚";
        } else if (s.equals("AUT")) {
            return "奥地利";
        } else if (s.equals("AZE")) {
            return "阿塞拜疆";
        } else if (s.equals("BHS")) {
            return "巴哈马";
        } else if (s.equals("BHR")) {
            return "巴林";
        } else if (s.equals("BGD")) {
            return "孟加拉国";
        } else if (s.equals("BRB")) {
            return "巴巴多斯";
        } else if (s.equals("BLR")) {
            return "白俄罗斯";
        } else if (s.equals("BEL")) {
            return "比利时";
        } else if (s.equals("BLZ")) {
            return "伯利兹";
        } else if (s.equals("BEN")) {
            return "贝宁";
        } else if (s.equals("BMU")) {
            return "百慕大";
        } else if (s.equals("BTN")) {
            return "不丹";
        } else if (s.equals("BOL")) {
            return "玻利维亚";
        } else if (s.equals("BIH")) {
            return "波黑";
        } else if (s.equals("BWA")) {
            return "博茨瓦纳";
        } else if (s.equals("BVT")) {
            return "布维岛";
        } else if (s.equals("BRA")) {
            return "巴西";
        }  else if (s.equals("IOT")) {
            return "英属印度洋领土";
        } else if (s.equals("BRN")) {
            return "文莱";
        } else if (s.equals("BGR")) {
            return "保加利亚";
        } else if (s.equals("BFA")) {
            return "布基纳法索";
        } else if (s.equals("BDI")) {
            return "布隆迪";
        } else if (s.equals("KHM")) {
            return "柬埔寨";
        } else if (s.equals("CMR")) {
            return "喀麦隆";
        } else if (s.equals("CAN")) {
            return "加拿大";
        } else if (s.equals("CPV")) {
            return "佛得角";
        } else if (s.equals("CYM")) {
            return "开曼群岛";
        } else if (s.equals("CAF")) {
            return "中非";
        } else if (s.equals("TCD")) {
            return "乍得";
        } else if (s.equals("CHL")) {
            return "智利";
        } else if (s.equals("CHN")) {
            return "中国";
        } else if (s.equals("HKG")) {
            return "中国香港（香港特别行政区）";
        } else if (s.equals("MAC")) {
            return "中国澳门（澳门特别行政区）";
        } else if (s.equals("TWN")) {
            return "中国台湾";
        } else if (s.equals("CSR")) {
            return "圣诞岛";
        } else if (s.equals("CCK")) {
            return "科科斯(基林)群岛";
        } else if (s.equals("COL")) {
            return "哥伦比亚";
        } else if (s.equals("COM")) {
            return "科摩罗";
        } else if (s.equals("COG")) {
            return "刚果（布）";
        } else if (s.equals("COD")) {
            return "刚果（金）";
        } else if (s.equals("COK")) {
            return "库克群岛";
        } else if (s.equals("CRI")) {
            return "哥斯达黎加";
        } else if (s.equals("CIV")) {
            return "科特迪瓦";
        } else if (s.equals("HRV")) {
            return "克罗地亚";
        } else if (s.equals("CUB")) {
            return "古巴";
        } else if (s.equals("CYP")) {
            return "塞浦路斯";
        } else if (s.equals("CZE")) {
            return "捷克";
        } else if (s.equals("DNK")) {
            return "丹麦";
        } else if (s.equals("DJI")) {
            return "吉布提";
        } else if (s.equals("DMA")) {
            return "多米尼克";
        } else if (s.equals("DOM")) {
            return "多米尼加共和国";
        } else if (s.equals("TMP")) {
            return "东帝汶";
        } else if (s.equals("ECU")) {
            return "厄瓜多尔";
        } else if (s.equals("EGY")) {
            return "埃及";
        } else if (s.equals("SLV")) {
            return "萨尔瓦多";
        } else if (s.equals("GNQ")) {
            return "赤道几内亚";
        } else if (s.equals("ERI")) {
            return "厄立特里亚";
        } else if (s.equals("EST")) {
            return "爱沙尼亚";
        } else if (s.equals("ETH")) {
            return "埃塞俄比亚";
        } else if (s.equals("FLK")) {
            return "福克兰群岛(马尔维纳斯)";
        } else if (s.equals("FRO")) {
            return "法罗群岛";
        } else if (s.equals("FJI")) {
            return "斐济";
        } else if (s.equals("FIN")) {
            return "芬兰";
        } else if (s.equals("FRA")) {
            return "法国";
        } else if (s.equals("GUF")) {
            return "法属圭亚那";
        } else if (s.equals("PYF")) {
            return "法属波利尼西亚";
        } else if (s.equals("ATF")) {
            return "法属南部领土";
        } else if (s.equals("GAB")) {
            return "加蓬";
        } else if (s.equals("GMB")) {
            return "冈比亚";
        } else if (s.equals("GEO")) {
            return "格鲁吉亚";
        } else if (s.equals("DEU")) {
            return "德国";
        } else if (s.equals("GHA")) {
            return "加纳";
        } else if (s.equals("GIB")) {
            return "直布罗陀";
        } else if (s.equals("GRC")) {
            return "希腊";
        } else if (s.equals("GRL")) {
            return "格陵兰";
        } else if (s.equals("GRD")) {
            return "格林纳达";
        } else if (s.equals("GLP")) {
            return "瓜德罗普";
        } else if (s.equals("GUM")) {
            return "关岛";
        } else if (s.equals("GTM")) {
            return "危地马拉";
        } else if (s.equals("GIN")) {
            return "几内亚";
        } else if (s.equals("GNB")) {
            return "几内亚比绍";
        } else if (s.equals("GUY")) {
            return "圭亚那";
        } else if (s.equals("HTI")) {
            return "海地";
        } else if (s.equals("HMD")) {
            return "赫德岛和麦克唐纳岛";
        } else if (s.equals("HND")) {
            return "洪都拉斯";
        } else if (s.equals("HUN")) {
            return "匈牙利";
        } else if (s.equals("ISL")) {
            return "冰岛";
        } else if (s.equals("IND")) {
            return "印度";
        } else if (s.equals("IDN")) {
            return "印度尼西亚";
        } else if (s.equals("IRN")) {
            return "伊朗";
        } else if (s.equals("IRQ")) {
            return "伊拉克";
        } else if (s.equals("IRL")) {
            return "爱尔兰";
        } else if (s.equals("ISR")) {
            return "以色列";
        } else if (s.equals("ITA")) {
            return "意大利";
        } else if (s.equals("JAM")) {
            return "牙买加";
        } else if (s.equals("JPN")) {
            return "日本";
        } else if (s.equals("JOR")) {
            return "约旦";
        } else if (s.equals("KAZ")) {
            return "哈萨克斯坦";
        } else if (s.equals("KEN")) {
            return "肯尼亚";
        } else if (s.equals("KIR")) {
            return "基里巴斯";
        } else if (s.equals("PRK")) {
            return "朝鲜";
        } else if (s.equals("KOR")) {
            return "韩国";
        } else if (s.equals("KWT")) {
            return "科威特";
        } else if (s.equals("KGZ")) {
            return "吉尔吉斯斯坦";
        } else if (s.equals("LAO")) {
            return "老挝";
        } else if (s.equals("LVA")) {
            return "拉脱维亚";
        } else if (s.equals("LBN")) {
            return "黎巴嫩";
        } else if (s.equals("LSO")) {
            return "莱索托";
        } else if (s.equals("LBR")) {
            return "利比里亚";
        } else if (s.equals("LBY")) {
            return "利比亚";
        } else if (s.equals("LIE")) {
            return "列支敦士登";
        } else if (s.equals("LTU")) {
            return "立陶宛";
        } else if (s.equals("LUX")) {
            return "卢森堡";
        } else if (s.equals("MKD")) {
            return "前南马其顿";
        } else if (s.equals("MDG")) {
            return "马达加斯加";
        } else if (s.equals("MWI")) {
            return "马拉维";
        } else if (s.equals("MYS")) {
            return "马来西亚";
        } else if (s.equals("MDV")) {
            return "马尔代夫";
        } else if (s.equals("MLI")) {
            return "马里";
        } else if (s.equals("MLT")) {
            return "马耳他";
        } else if (s.equals("MHL")) {
            return "马绍尔群岛";
        } else if (s.equals("MTQ")) {
            return "马提尼克";
        } else if (s.equals("MRT")) {
            return "毛里塔尼亚";
        } else if (s.equals("MUS")) {
            return "毛里求斯";
        } else if (s.equals("MYT")) {
            return "马约特";
        } else if (s.equals("MEX")) {
            return "墨西哥";
        } else if (s.equals("FSM")) {
            return "密克罗尼西亚联邦";
        } else if (s.equals("MDA")) {
            return "摩尔多瓦";
        } else if (s.equals("MCO")) {
            return "摩纳哥";
        } else if (s.equals("MNG")) {
            return "蒙古";
        } else if (s.equals("MSR")) {
            return "蒙特塞拉特";
        } else if (s.equals("MAR")) {
            return "摩洛哥";
        } else if (s.equals("MOZ")) {
            return "莫桑比克";
        } else if (s.equals("MMR")) {
            return "缅甸";
        } else if (s.equals("NAM")) {
            return "纳米比亚";
        } else if (s.equals("NRU")) {
            return "瑙鲁";
        } else if (s.equals("NPL")) {
            return "尼泊尔";
        } else if (s.equals("NLD")) {
            return "荷兰";
        } else if (s.equals("ANT")) {
            return "荷属安的列斯";
        } else if (s.equals("NCL")) {
            return "新喀里多尼亚";
        } else if (s.equals("NZL")) {
            return "新西兰";
        } else if (s.equals("NIC")) {
            return "尼加拉瓜";
        } else if (s.equals("NER")) {
            return "尼日尔";
        } else if (s.equals("NGA")) {
            return "尼日利亚";
        } else if (s.equals("NIU")) {
            return "纽埃";
        } else if (s.equals("NFK")) {
            return "诺福克岛";
        } else if (s.equals("MNP")) {
            return "北马里亚纳";
        } else if (s.equals("NOR")) {
            return "挪威";
        } else if (s.equals("OMN")) {
            return "阿曼";
        } else if (s.equals("PAK")) {
            return "巴基斯坦";
        } else if (s.equals("PLW")) {
            return "帕劳";
        } else if (s.equals("PST")) {
            return "巴勒斯坦";
        } else if (s.equals("PAN")) {
            return "巴拿马";
        } else if (s.equals("PNG")) {
            return "巴布亚新几内亚";
        } else if (s.equals("PRY")) {
            return "巴拉圭";
        } else if (s.equals("PER")) {
            return "秘鲁";
        } else if (s.equals("PHL")) {
            return "菲律宾";
        } else if (s.equals("PCN")) {
            return "皮特凯恩群岛";
        } else if (s.equals("POL")) {
            return "波兰";
        } else if (s.equals("PRT")) {
            return "葡萄牙";
        } else if (s.equals("PRI")) {
            return "波多黎各";
        } else if (s.equals("QAT")) {
            return "卡塔尔";
        } else if (s.equals("REU")) {
            return "留尼汪";
        } else if (s.equals("ROM")) {
            return "罗马尼亚";
        } else if (s.equals("RUS")) {
            return "俄罗斯联邦";
        } else if (s.equals("RWA")) {
            return "卢旺达";
        } else if (s.equals("SHN")) {
            return "圣赫勒拿";
        } else if (s.equals("KNA")) {
            return "圣基茨和尼维斯";
        } else if (s.equals("LCA")) {
            return "圣卢西亚";
        } else if (s.equals("SPM")) {
            return "圣皮埃尔和密克隆";
        } else if (s.equals("VCT")) {
            return "圣文森特和格林纳丁斯";
        } else if (s.equals("WSM")) {
            return "萨摩亚";
        } else if (s.equals("SMR")) {
            return "圣马力诺";
        } else if (s.equals("STP")) {
            return "圣多美和普林西比";
        } else if (s.equals("SAU")) {
            return "沙特阿拉伯";
        } else if (s.equals("SEN")) {
            return "塞内加尔";
        } else if (s.equals("SYC")) {
            return "塞舌尔";
        } else if (s.equals("SLE")) {
            return "塞拉利昂";
        } else if (s.equals("SGP")) {
            return "新加坡";
        } else if (s.equals("SVK")) {
            return "斯洛伐克";
        } else if (s.equals("SVN")) {
            return "斯洛文尼亚";
        } else if (s.equals("SLB")) {
            return "所罗门群岛";
        } else if (s.equals("SOM")) {
            return "索马里";
        } else if (s.equals("ZAF")) {
            return "南非";
        } else if (s.equals("SGS")) {
            return "南乔治亚岛和南桑德韦奇岛";
        } else if (s.equals("ESP")) {
            return "西班牙";
        } else if (s.equals("LKA")) {
            return "斯里兰卡";
        } else if (s.equals("SDN")) {
            return "苏丹";
        } else if (s.equals("SUR")) {
            return "苏里南";
        } else if (s.equals("SJM")) {
            return "斯瓦尔巴群岛";
        } else if (s.equals("SWZ")) {
            return "斯威士兰";
        } else if (s.equals("SWE")) {
            return "瑞典";
        } else if (s.equals("CHE")) {
            return "瑞士";
        } else if (s.equals("SYR")) {
            return "叙利亚";
        } else if (s.equals("TJK")) {
            return "塔吉克斯坦";
        } else if (s.equals("TZA")) {
            return "坦桑尼亚";
        } else if (s.equals("THA")) {
            return "泰国";
        } else if (s.equals("TGO")) {
            return "多哥";
        } else if (s.equals("TKL")) {
            return "托克劳";
        } else if (s.equals("TON")) {
            return "汤加";
        } else if (s.equals("TTO")) {
            return "特立尼达和多巴哥";
        } else if (s.equals("TUN")) {
            return "突尼斯";
        } else if (s.equals("TUR")) {
            return "土耳其";
        } else if (s.equals("TKM")) {
            return "土库曼斯坦";
        } else if (s.equals("TCA")) {
            return "特克斯科斯群岛";
        } else if (s.equals("TUV")) {
            return "图瓦卢";
        } else if (s.equals("UGA")) {
            return "乌干达";
        } else if (s.equals("UKR")) {
            return "乌克兰";
        } else if (s.equals("ARE")) {
            return "阿联酋";
        } else if (s.equals("GBR")) {
            return "英国";
        } else if (s.equals("USA")) {
            return "美国";
        } else if (s.equals("UMI")) {
            return "美国本土外小岛屿";
        } else if (s.equals("URY")) {
            return "乌拉圭";
        } else if (s.equals("UZB")) {
            return "乌兹别克斯坦";
        } else if (s.equals("VUT")) {
            return "瓦努阿图";
        } else if (s.equals("VAT")) {
            return "梵蒂冈";
        } else if (s.equals("VEN")) {
            return "委内瑞拉";
        } else if (s.equals("VNM")) {
            return "越南";
        } else if (s.equals("VGB")) {
            return "英属维尔京群岛";
        } else if (s.equals("VIR")) {
            return "美属维尔京群岛";
        } else if (s.equals("WLF")) { return "瓦利斯和富图纳"; } else if (s.equals("ESH")) { return "西撒哈拉"; } else if (s.equals("YEM")) { return "也门"; } else if (s.equals("YUG")) { return "南斯拉夫"; } else if (s.equals("ZMB")) { return "赞比亚"; } else if (s.equals("ZWE")) { return "津巴布韦"; } else { return ""; }
    }


    /**
     * Wraps PersonInfoPic and passes its status through: 0 means success, -2 means unpack did not
     * return 1, and -3 means unpack threw. It returns -1 only if an exception escapes
     * PersonInfoPic.
     */
    public static int GetUnpack(byte[] text, char[] photoInfo) {
        try {
            return PersonInfoPic(text, photoInfo);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int PersonInfoPic(byte[] text, char[] imgstring) throws Exception {
        try {
            // Both arrays are handed to the reader singleton unchanged. Only a return value of
            // exactly 1 counts as success; every other value maps to -2.
            int ret = IDCReaderSDK.getInstance().unpack(text, imgstring);
            if (ret != 1) {
                return -2;
            }
            return 0;
        } catch (Exception e) {
            return -3;
        }

    }



    /**
     * Reads n bytes from b, starting at start, as a big-endian unsigned integer. n = 0 returns 0.
     * Reading past the end of b throws ArrayIndexOutOfBoundsException. With n = 4 and a top byte
     * of 0x80 or more, the sum wraps past Integer.MAX_VALUE into a negative int.
     */
    public static int BYTE2INT(byte[] b, int start, int n) {
        int ret = 0;
        int base = 256;
        int tmp = 0;
        for (int i = 0; i < n; i++) {
            tmp = b[start + i];
            // Java bytes are signed, so this lifts them to 0–255: 0xFF, read as -1, becomes 255.
            if (tmp < 0)
                tmp = 256 + tmp;

            // Each byte is weighted by 256 raised to its distance from the last byte. For {0x01,
            // 0x2C} with start 0 and n 2, this gives 1×256 + 44×1 = 300.
            ret += tmp * (int) Math.pow(base, n - 1 - i);
        }

        return ret;
    }

    /**
     * Nation names ordered so that resident code n, for 1 to 58, sits at index n-1. The table
     * holds 59 entries, indices 0–58, and PersonInfoUtoG reads it.
     */
    static final String nation[] = {"汉", "蒙古", "回", "藏", "维吾尔", "苗", "彝", "壮", "布依", "朝鲜", "满", "侗", "瑶", "白", "土家",
            "哈尼", "哈萨克", "傣", "黎", "傈僳", "佤", "畲", "高山", "拉祜", "水", "东乡", "纳西", "景颇", "克尔克孜", "土",
            "达斡尔", "仫佬", "羌", "布朗", "撒拉", "毛南", "仡佬", "锡伯", "阿昌", "普米", "塔吉克", "怒", "乌兹别克", "俄罗斯",
            "鄂温克", "德昂", "保安", "裕固", "京", "塔塔尔", "独龙", "鄂伦春", "赫哲", "门巴", "珞巴", "基诺", "穿青人", "其他",
            "外国血统中国籍人士"};
}
