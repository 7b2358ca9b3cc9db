/*
 * Decodes a GIF stream into a list of full-canvas bitmaps, each with its delay in milliseconds.
 * read resets state, then readHeader checks the signature and reads the logical screen and global
 * color table. readContents then walks the blocks: a graphic control extension sets delay,
 * transparency and disposal for the next image. Each image descriptor goes to readImage, which
 * picks a color table, expands the LZW data with decodeLzw and composes the result onto the
 * previous frame in decodeImageData. The steps share state through fields, and a nonzero status
 * stops further reading.
 */
package com.cyvanix.sinograin.chat.h;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public class GifDecoder {

    protected Vector<Frame> frames; // frames read from current file
    protected int frameCount;
    protected int currentFrameIndex = 0;
    protected InputStream input;
    /**
     * Status 0 means no error, 1 a format or read error, and 2 a null input stream.
     */
    protected int status;

    // LZW decoder working arrays
    protected short[] lzwPrefix;
    /**
     * The prefix and suffix tables hold up to 4096 codes, the GIF maximum. The stack holds one
     * expanded code's pixels in reverse, and pixelIndices holds the current image's palette
     * indices, reused while it is large enough.
     */
    protected byte[] lzwSuffix;
    protected byte[] lzwStack;
    protected byte[] pixelIndices;

    /**
     * A data sub-block holds at most 255 bytes, so 256 covers any block.
     */
    protected byte[] blockBuffer = new byte[256];
    protected int blockSize = 0;

    protected int width, height;
    protected boolean hasGlobalTable;
    protected int globalTableSize;
    protected int[] globalColorTable;
    protected int[] localColorTable;
    protected int[] activeColorTable;
    protected int backgroundIndex;
    protected int backgroundColor;
    protected int lastBackgroundColor;

    protected int imageX, imageY, imageWidth, imageHeight;
    protected boolean hasLocalTable;
    protected boolean interlaced;
    protected int localTableSize;

    protected Bitmap currentImage;
    protected Bitmap lastImage;

    protected int disposalMethod = 0;
    protected int lastDisposalMethod = 0;
    protected boolean hasTransparency = false;
    protected int delayTime = 0;
    protected int transparentIndex;

    protected int lastX;
    protected int lastY;
    protected int lastWidth;
    protected int lastHeight;

    /**
     * Returns frame n's delay in milliseconds, or -1 when n is out of range, and overwrites the
     * delayTime field as well.
     */
    public int getDelay(int n) {
        delayTime = -1;
        if ((n >= 0) && (n < frameCount)) {
            delayTime = ((GifDecoder.Frame) frames.elementAt(n)).delay;
        }
        return delayTime;
    }

    public Bitmap getFrame(int n) {
        return (n >= 0) && (n < frameCount) ? ((GifDecoder.Frame) frames
                .elementAt(n)).image : null;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public Bitmap getFirstFrame() {
        return getFrame(0);
    }

    public void reset() {
        status = 0;
        frameCount = 0;
        frames = new Vector<Frame>();
        globalColorTable = null;
        localColorTable = null;
    }

    /**
     * Advances before reading and wraps past the last frame. Starting from 0 with three frames, it
     * returns frames 1, 2, 0, 1 and so on; with no frames it throws.
     */
    public Bitmap nextFrame() {
        currentFrameIndex += 1;
        if (currentFrameIndex > frames.size() - 1) {
            currentFrameIndex = 0;
        }
        return ((GifDecoder.Frame) frames.elementAt(currentFrameIndex)).image;
    }

    /**
     * At end of stream this returns -1 without setting an error. Only an exception sets status 1,
     * and then 0 is returned.
     */
    protected int readByte() {
        try {
            return input.read();
        } catch (Exception e) {
            status = 1;
        }
        return 0;
    }

    /**
     * Reads a length byte, then that many bytes into blockBuffer, looping because a single read
     * may return fewer bytes. A short block sets status 1, and a zero length or end of stream
     * returns 0.
     */
    protected int readBlock() {
        blockSize = readByte();

        int n = 0;
        if (blockSize > 0) {
            try {
                while (n < blockSize) {
                    int count = input.read(blockBuffer, n, blockSize - n);

                    if (count == -1)
                        break;
                    n += count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (n < blockSize)
                status = 1;
        }

        return n;
    }

    protected void readContents() {
        boolean done = false;
        String sentinel;
        while (!done && !hasError()) {
            int code = readByte();
            switch (code) {
                case 59://是否已经到GIF文件的结尾了
                    done = true;
                    break;
                case 33://是否是扩展数据块
                    code = readByte();
                    switch (code) {
                        // 0xF9 is the graphic control extension and 0xFF an application extension,
                        // whose first sub-block's 11 bytes hold its identifier. Either branch
                        // consumes sub-blocks up to the zero-length terminator.
                        case 249:
                            readGraphicControl();
                            break;
                        case 255:
                            readBlock();
                            sentinel = "";
                            for (int i = 0; i < 11; i++) {
                                sentinel = sentinel + (char) blockBuffer[i];
                            }
                            if (sentinel.equals("NETSCAPE2.0")) {
                                skipData();
                                // animated GIF, ignore for now
                            } else { // don't care
                                skipBlocks();
                            }
                            break;
                        default:
                            skipBlocks();
                            break;
                    }
                    break;
                case 44://下面要读取图像数据了
                    readImage();
                    break;
                // Stray zero-length terminators between blocks are skipped.
                case 0:
                    break;
                // Any other byte, including the -1 that readByte returns at end of stream, is a
                // format error and ends the loop.
                default:
                    status = 1;
                    break;
            }
        }
    }

    /**
     * Skips the block size byte and takes the disposal method from bits 2 to 4. The delay is
     * converted from hundredths of a second to milliseconds, so 10 becomes 100 ms. The last byte
     * read is the block terminator.
     */
    protected void readGraphicControl() {
        readByte();
        int packed = readByte();//读取Graphic Control Extension参数
        disposalMethod = (packed & 0x1C) >> 2;
        // Disposal 0 is treated as 1, so the next frame is still drawn over this one in
        // decodeImageData.
        if (disposalMethod == 0) {
            disposalMethod = 1;
        }
        hasTransparency = (packed & 0x1) != 0;//是否有透明颜色
        delayTime = readShort() * 10;//读入暂停的时间
        transparentIndex = readByte();//读入透明色索引
        readByte();
    }

    protected void readHeader() {
        String id = "";
        for (int i = 0; i < 6; i++) {
            id = id + (char) readByte();
        }
        if (!id.startsWith("GIF")) {
            status = 1;
            return;
        }
        readLogicalScreen();//调用readLogicalScreen方法来读逻辑屏幕标示符
        if ((hasGlobalTable) && (!hasError())) {//读入全局颜色列表
            globalColorTable = readColorTable(globalTableSize);
            backgroundColor = globalColorTable[backgroundIndex];
        }
    }

    /**
     * Handles one image descriptor. A flagged local table replaces the global one for this image
     * only, because saveFrameState clears it afterwards. frameCount is raised before
     * decodeImageData, which relies on that count when restoring for disposal method 3.
     */
    protected void readImage() {
        imageX = readShort();
        imageY = readShort();
        imageWidth = readShort();
        imageHeight = readShort();
        int packed = readByte();//读取Image Descriptor参数
        hasLocalTable = ((packed & 0x80) != 0);//是否有局部调色板
        interlaced = ((packed & 0x40) != 0);//是否交叉显示

        // The table holds 2 to the power of one more than the low three bits, so 7 gives 256
        // entries and 0 gives 2.
        localTableSize = (2 << (packed & 0x7));
        if (hasLocalTable) {//如果有局部调色板颜色色表大小，则读入局部颜色色表
            localColorTable = readColorTable(localTableSize);
            activeColorTable = localColorTable;
        } else {
            activeColorTable = globalColorTable;
            if (backgroundIndex == transparentIndex) {
                backgroundColor = 0;
            }
        }
        int save = 0;
        // The transparent entry is set to 0 while decoding, so decodeImageData leaves those pixels
        // showing the earlier content. Its color is restored afterwards.
        if (hasTransparency && activeColorTable != null) {
            save = activeColorTable[transparentIndex];
            activeColorTable[transparentIndex] = 0;
        }
        if (activeColorTable == null) {
            status = 1;
        }
        if (hasError()) {
            return;
        }

        decodeLzw();

        skipBlocks();
        if (hasError()) {
            return;
        }
        frameCount += 1;
        currentImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

        decodeImageData();

        frames.addElement(new Frame(currentImage, delayTime));

        if (hasTransparency) {
            activeColorTable[transparentIndex] = save;
        }
        saveFrameState();// 保存输出图像的信息
    }

    /**
     * A packed byte of 0xF7 flags a global table of 2 << 7 = 256 colors. The last byte, the pixel
     * aspect ratio, is skipped.
     */
    protected void readLogicalScreen() {
        width = readShort();//读入逻辑屏幕宽度
        height = readShort();//读入逻辑屏幕高度
        int packed = readByte();//读入逻辑屏幕标示
        hasGlobalTable = ((packed & 0x80) != 0);//是否有全局颜色列表
        globalTableSize = (2 << (packed & 0x7));//全局颜色列表的大小
        //（2的次幂，因为需要容纳若干个bit的组合用来索引一个字节）
        backgroundIndex = readByte();//读取背景颜色的颜色下标
        readByte();
    }

    protected void skipData() {
        do {
            readBlock();
            if (blockBuffer[0] == 1) {
                byte b1 = blockBuffer[1];
                byte b2 = blockBuffer[2];
            }
        } while ((blockSize > 0) && (!hasError()));
    }

    /**
     * Reads a little-endian 16-bit value: bytes 0x2C then 0x01 give 300. The shift binds tighter
     * than the or.
     */
    protected int readShort() {
        return readByte() | readByte() << 8;//读入两个字节组成的16位整数（低位在前）
    }

    /**
     * Keeps this frame's placement, image and disposal so the next frame can compose against them.
     * It then resets the per-frame graphic control values, so a frame without its own extension
     * gets disposal 0, no transparency and zero delay.
     */
    protected void saveFrameState() {
        lastDisposalMethod = disposalMethod;
        lastX = imageX;
        lastY = imageY;
        lastWidth = imageWidth;
        lastHeight = imageHeight;
        lastImage = currentImage;
        lastBackgroundColor = backgroundColor;// 上一帧的背景色和透明色

        disposalMethod = 0;
        hasTransparency = false;
        delayTime = 0;
        localColorTable = null;
    }


    /**
     * Builds the full canvas for the current frame. It starts from the previous frame's pixels
     * when that frame's disposal method is above 0, and from all-zero pixels otherwise.
     */
    protected void decodeImageData() {
        int avatarLength = width * height;
        int[] dest = new int[avatarLength];
        if (lastDisposalMethod > 0) {//如果上一帧有disposal_method
            if (lastDisposalMethod == 3) {
                // frameCount already counts the current frame, so n - 1 is the frame before the
                // previous one. With frameCount 4, n is 2 and frame 1 becomes the base; for the
                // second frame n is 0 and the canvas starts empty.
                int n = frameCount - 2;
                if (n > 0)
                    lastImage = getFrame(n - 1);
                else {
                    lastImage = null;
                }
            }
            if (lastImage != null) {
                lastImage.getPixels(dest, 0, width, 0, 0, width, height);
                // Disposal 2 clears the previous frame's rectangle, clipped to the canvas. It
                // fills it with that frame's background color, or with 0 when the current frame
                // has transparency.
                if (lastDisposalMethod == 2) {
                    int c = 0;
                    if (!hasTransparency) {
                        c = lastBackgroundColor;
                    }
                    for (int i = 0; i < lastHeight && lastY + i < height; i++) {
                        int n1 = (lastY + i) * width + lastX;
                        int n2 = n1 + Math.min(lastWidth, width - lastX);
                        for (int n = n1; n < n2; n++)
                            dest[n] = c;
                    }
                }
            }
        }
        // Interlaced rows arrive in four passes: every 8th row from 0, every 8th from 4, every 4th
        // from 2, then every 2nd from 1. With imageHeight 10, the source rows land on rows 0, 8,
        // 4, 2, 6, 1, 3, 5, 7, 9.
        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i = 0; i < imageHeight; i++) {
            int line = i;
            if (interlaced) {//隔行扫描时计算实际行号
                if (iline >= imageHeight) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;
                        case 3:
                            iline = 2;
                            inc = 4;
                            break;
                        case 4:
                            iline = 1;
                            inc = 2;
                    }
                }
                line = iline;
                iline += inc;
            }
            line += imageY;
            if (line < height) {//检测是否超出图片可容纳y值
                int k = line * width;
                int dx = k + imageX;
                int dlim = dx + imageWidth;
                // Clips the row at the canvas's right edge. sx still starts each source row at a
                // full imageWidth offset.
                if (k + width < dlim) {
                    dlim = k + width;
                }
                int sx = i * imageWidth;
                while (dx < dlim) {
                    int index = pixelIndices[sx++] & 0xFF;
                    int c = activeColorTable[index];
                    // A color of 0, whether from the transparent entry or an unused slot of the
                    // 256-entry table, leaves the underlying canvas pixel unchanged.
                    if (c != 0) {
                        dest[dx] = c;
                    }
                    dx++;
                }
            }
        }
        currentImage = Bitmap.createBitmap(dest, width, height, Bitmap.Config.ARGB_4444);
    }

    protected void skipBlocks() {
        do {
            readBlock();
        } while ((blockSize > 0) && (!hasError()));
    }

    /**
     * Each entry is three bytes, red, green and blue, packed into an opaque ARGB int. The table is
     * always 256 long, so any 8-bit index is in range, and slots beyond ncolors stay 0.
     */
    protected int[] readColorTable(int ncolors) {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];
        int n = 0;
        try {
            while (n < nbytes) {
                int count = input.read(c, n, nbytes - n);
                if (count == -1)
                    break;
                n += count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fewer than 3 * ncolors bytes before the end of the stream counts as an error.
        if (n < nbytes) {
            status = 1;
        } else {
            tab = new int[256];
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = c[(j++)] & 0xFF;
                int g = c[(j++)] & 0xFF;
                int b = c[(j++)] & 0xFF;
                tab[(i++)] = (0xFF000000 | r << 16 | g << 8 | b);
            }
        }
        return tab;
    }

    protected boolean hasError() {
        return status != 0;
    }

    /**
     * Returns the final status. A non-null stream is closed before returning, and the decoded
     * frames stay available through the accessors.
     */
    public int read(InputStream is) {
        reset();
        if (is != null) {
            input = is;
            readHeader();//读入Logical Screen Descriptor
            if (!hasError()) {//读入文件块，并保存为frames中的一帧。
                readContents();
                if (frameCount < 0) {
                    status = 1;
                }
            }
        } else {
            status = 2;
        }
        try {
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Expands one image's compressed data into pixelIndices, one palette index per pixel in row
     * order of the image rectangle.
     */
    protected void decodeLzw() {
        int avatarLength = imageWidth * imageHeight;

        if ((pixelIndices == null) || (pixelIndices.length < avatarLength)) {
            pixelIndices = new byte[avatarLength];
        }

        if (lzwPrefix == null) {
            lzwPrefix = new short[4096];
        }
        if (lzwSuffix == null) {
            lzwSuffix = new byte[4096];
        }

        if (lzwStack == null) {
            lzwStack = new byte[4097];
        }

        // The first byte is the minimum code size. A value of 2 gives clear code 4, end code 5,
        // first free code 6, and 3-bit codes with mask 7.
        int dataSize = readByte();

        int clear = 1 << dataSize;
        int eoi = clear + 1;
        int availableCode = clear + 2;
        int initCodeSize = dataSize + 1;
        int codeSize = initCodeSize;
        int codeMask = (1 << codeSize) - 1;
        for (int code = 0; code < clear; code++) {
            lzwPrefix[code] = 0;

            lzwSuffix[code] = ((byte) code);
        }

        int codeCurrent = 0;
        int blockLength = 0;
        int blockIndex = 0;
        int blockChunk = 0;
        int blockBits = 0;
        int firstCode = 0;
        int oldCode = -1;
        int pw = 0;
        int pixelsWritten = 0;
        // Decoding stops at the end code, a code beyond the next free one, a full table, or the
        // end of data. The remaining pixels are then filled with index 0.
        while (pixelsWritten < avatarLength) {
            if (pw == 0) {//读下一个字节流
                if (blockBits < codeSize) {
                    if (blockLength == 0) {
                        blockLength = readBlock();
                        if (blockLength <= 0) {
                            break;
                        }
                        blockIndex = 0;
                    }
                    // Bits are consumed least significant first: each new byte is placed above the
                    // bits still pending.
                    blockChunk += (blockBuffer[(blockIndex) & 0xFF] & 0xFF) << blockBits;
                    blockBits += 8;
                    blockIndex++;
                    blockLength--;
                    continue;
                }
                codeCurrent = blockChunk & codeMask;
                blockChunk >>= codeSize;
                blockBits -= codeSize;
                if (codeCurrent > availableCode) {
                    break;
                }
                if (codeCurrent == eoi) {
                    break;
                }
                if (codeCurrent == clear) {
                    codeSize = initCodeSize;
                    codeMask = (1 << codeSize) - 1;
                    availableCode = clear + 2;
                    oldCode = -1;
                    continue;
                }
                if (oldCode == -1) {
                    lzwStack[(pw++)] = lzwSuffix[codeCurrent];
                    oldCode = codeCurrent;
                    firstCode = codeCurrent;
                    continue;
                }
                int inCode = codeCurrent;
                // A code equal to the next free code is not yet in the table. It decodes as the
                // previous string plus that string's first pixel.
                if (codeCurrent == availableCode) {
                    lzwStack[(pw++)] = ((byte) firstCode);
                    codeCurrent = oldCode;
                }
                // Follows prefixes back to a root code, pushing each suffix, so the stack holds
                // the string in reverse.
                while (codeCurrent > clear) {
                    lzwStack[(pw++)] = lzwSuffix[codeCurrent];
                    codeCurrent = lzwPrefix[codeCurrent];
                }
                firstCode = lzwSuffix[codeCurrent] & 0xFF;
                if (availableCode >= 4096) {
                    break;
                }
                lzwStack[(pw++)] = ((byte) firstCode);
                // The new entry is the previous code's string extended by the first pixel of the
                // current string.
                lzwPrefix[availableCode] = ((short) oldCode);
                lzwSuffix[availableCode] = ((byte) firstCode);
                availableCode++;
                // Widens the codes when the next free code reaches a power of two. At 3 bits,
                // reaching 8 gives 4 bits and a mask of 15, and growth stops at 12 bits.
                if (((availableCode & codeMask) == 0) && (availableCode < 4096)) {
                    codeSize++;
                    codeMask += availableCode;
                }
                oldCode = inCode;
            }
            // Pops one pixel per pass, so the reversed string comes out in order.
            pw--;
            pixelIndices[(pixelsWritten++)] = lzwStack[pw];
        }
        for (int i = pixelsWritten; i < avatarLength; i++)
            pixelIndices[i] = 0;
    }

    private class Frame {
        public Frame(Bitmap im, int del) {
            image = im;
            delay = del;
        }

        public Bitmap image;
        public int delay;
    }
}
