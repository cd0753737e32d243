/**
 * Holds the shared panel background and foreground colours as RGB ints.
 */
class UGDefs
{
    public static int m_iBg = 0xf3f4f9;
    public static int m_iFg = 0x000000;
}
