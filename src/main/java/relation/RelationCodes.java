package relation;

/**
 * 关系编码：'0'~'9'依次为丈夫、爸爸、哥哥、弟弟、儿子、妻子、妈妈、姐姐、妹妹、女儿
 */
public final class RelationCodes {

    /**
     * @return 非关系编码返回0，'0'~'9'返回1~10
     */
    public static int fromChar(char c) {
        return c >= '0' && c <= '9' ? c - '0' + 1 : 0;
    }

    /**
     * @return fromChar得到的索引对应的关系序号0~9
     */
    public static int ordinal(int index) {
        return index - 1;
    }
}
