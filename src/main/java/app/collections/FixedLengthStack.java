/*
 * Keeps the most recent pushes in a ring buffer of fixed capacity, and overwrites the oldest slot
 * once every slot is used. push moves mIndex around the array and moves mStartIndex to the oldest
 * element's slot. size and get read both fields, to count the elements and to map a logical
 * position onto an array slot, where position 0 is the oldest element.
 */
package app.collections;

import java.util.Arrays;

/**
 * 固定长度的Stack，超出后，最旧的数据会被丢弃
 */
public class FixedLengthStack<E> {

    // 数组，底层的数据容器
    private E[] mData;
    /**
     * Array slot of the most recent push, or -1 until the first push.
     */
    private int mIndex = -1;
    // 标注数组的起始索引，没满之前为0，满了之后则随着替换数据的进行而改变
    private int mStartIndex = -1;

    private int capacity;

    public FixedLengthStack(int count) {
        if (count < 1) {
            throw new IllegalArgumentException("mCount must > 0");
        }
        capacity = count;
        // Initialize the array
        allocate(capacity);
    }

    /**
     * Returns (mStartIndex + originalIndex) mod capacity, because temp reduces to mIndex + 1. For
     * example, with capacity 3, mStartIndex 2 and mIndex 1, position 0 gives slot 2 and position 1
     * gives 1 - 1 = slot 0.
     */
    private int toPhysicalIndex(int originalIndex) {
        if (mStartIndex == 0) {
            return originalIndex;
        } else {
            if (mIndex == capacity - 1) {// mIndex到头了，但是开头也不在索引0
                return originalIndex;
            }
            // mIndex为最后一个有效的数据索引（没有往后移过），之后为调整数组顺序的起始索引...mStartIndex-1就是原始最后一个有效数据索引
            int temp = capacity - (capacity - (mIndex + 1));
            if ((temp + originalIndex) < capacity) {
                return temp + originalIndex;
            } else {// 向前回补
                return originalIndex - (capacity - (mIndex + 1));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void allocate(int count) {
        mData = (E[]) new Object[count];
    }

    /**
     * push calls this before it updates mIndex, so mIndex still holds the previous slot here. That
     * is how the first wrap from capacity - 1 to 0 is detected.
     */
    private void updateStartIndex(int index) {
        if (mStartIndex == -1) {
            mStartIndex = 0;
        } else if (mStartIndex == 0) {
            if (mIndex == capacity - 1 && index == 0) {// 循环数组一圈
                mStartIndex = 1;
            }
        } else if (index + 1 < capacity) {
            mStartIndex = index + 1;
        } else {
            mStartIndex = 0;
        }
    }

    private int nextIndex(int index) {
        if (index == -1) {
            return 0;
        }
        return (index < capacity - 1) ? (index + 1) : 0;
    }

    /**
     * Before the buffer fills, positions from size() to capacity - 1 return null.
     */
    public E get(int index) {
        if (index >= capacity) {
            throw new IllegalArgumentException("max is--" + capacity + "--index is-->" + mIndex);
        }
        return mData[toPhysicalIndex(index)];
    }

    public void push(E value) {
        int i = nextIndex(mIndex);
        mData[i] = value;
        updateStartIndex(i);
        mIndex = i;
    }

    public int size() {
        if (mStartIndex == -1) {
            return 0;
        }
        if (mStartIndex == 0) {
            return mIndex + 1;
        } else {
            if (mStartIndex - 1 == mIndex) {
                return capacity;
            } else if (mIndex > mStartIndex) {
                return mIndex - mStartIndex + 1;
            } else if (mIndex == mStartIndex) {
                return 1;
            } else {
                return mIndex + 1 + capacity - mStartIndex;
            }
        }
    }

    @Override
    public String toString() {
        return "FixedLengthStack{" + "mData=" + Arrays.toString(mData) + "--Size-->" + size() + "--mIndex-->" + mIndex + "--mStartIndex-->" + mStartIndex + '}';
    }
}
